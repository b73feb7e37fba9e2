package com.solnevik.schedule.activities.partner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import t.ext.hideView
import t.ext.setClickDebounced
import app.format.DimenUtils
import app.partner.MorePicVipDialog
import app.push.EventLogger
import app.push.MediaPicker
import app.push.OssHelper
import app.push.ToastHelper
import app.push.UserManager
import app.schedule.ui.post.BindPhoneGate
import app.schedule.ui.post.PostCheckListener
import app.push.StatusBarUtil
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.feeds.FeedsMediaPreviewActivity
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.databinding.ActivityPostTodoCompleteInfoBinding
import com.solnevik.schedule.viewmodel.PostPublishViewModel
import com.zhihu.matisse.internal.entity.Item
import me.simple.nm.NiceActivity

class PostTodoCompleteInfoActivity : NiceActivity<ActivityPostTodoCompleteInfoBinding>(),
    PostCheckListener {

    companion object {
        @JvmStatic
        fun start(context: Context, todoEntity: TodoEntity, doneId: Int) {
            val intent = Intent(context, PostTodoCompleteInfoActivity::class.java)
            intent.putExtra("todo", todoEntity)
            intent.putExtra("doneId", doneId)
            context.startActivity(intent)
        }
    }

    private var viewModel: PostPublishViewModel? = null

    private var todoEntity: TodoEntity? = null

    private val phoneBindHelper = BindPhoneGate(this, "发布动态需绑定手机号")
    /**
     * Stays -1 when the extra is absent and is passed unchanged to the view model's publish.
     */
    private var doneId: Int = -1;


    /**
     * Counts the remaining picker slots: a VIP cap of 6, otherwise 1, minus the current count;
     * e.g. a VIP with 2 images gets 4. In this class it is called only on the VIP path.
     */
    private fun computeMaxImages(items: List<Item>): Int {
        return if (UserManager.instance.user?.isVip == true) 6 - items.size else 1 - items.size
    }

    private fun getItems(): List<Item>{
        return binding.advImg.getItems()
    }

    /**
     * Disables the button while the request runs; the loadingState observer turns it back on at
     * each emission.
     */
    private fun publish() {
        binding.btnPublish.isEnabled = false
        val content =
            binding.etContent.text.toString().trim()
        viewModel?.publish(this, content, getItems(),doneId)
    }


    /**
     * Hands an ArrayList copy of the grid items and the tapped index to the local preview screen.
     */
    private fun previewMedia(pos: Int) {
        val items = binding.advImg.getItems()
        val list = ArrayList<Item>()
        list.addAll(items)
        FeedsMediaPreviewActivity.startLocalPreview(this, list, pos)
    }

    /**
     * Content is trimmed first, so text of only spaces with no images counts as empty and greys
     * the button out.
     */
    private fun updatePublishButton() {
        val content =
            binding.etContent.text.toString().trim()
        if (content.isEmpty() && binding.advImg.getItems().isEmpty()) {
            binding.btnPublish.setBackgroundResource(R.drawable.shape_c8cbdb_rd15)
            binding.btnPublish.isEnabled = false
        } else {
            binding.btnPublish.isEnabled = true
            binding.btnPublish.setBackgroundResource(R.drawable.shape_6275ce_rd15)


        }
    }

    override fun initView() {
        EventLogger.instance.logUiLaunch("打卡到我的动态-发布页")
        var tv =  binding.todoCompleteTv
        var bg =  GradientDrawable()
        bg.cornerRadius = DimenUtils.dpToPx(14).toFloat()
        bg.setStroke(DimenUtils.dpToPx(1),Color.parseColor("#949595"))
        tv.background = bg

        // as? gives null when the extra is missing or of another type; type 1 selects the
        // study-session wording for the label.
        todoEntity = intent?.getSerializableExtra("todo") as? TodoEntity
        doneId = intent?.getIntExtra("doneId",-1)?:-1
        binding.todoCompleteTv.text = if (todoEntity?.type == 1) "完成了${todoEntity?.name}自习" else "完成了${todoEntity?.name}"
        binding.advImg.hideView()
        binding.btnPublish.isEnabled = false
        binding.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight()
        binding.etContent.requestFocus()

        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this activity.
        viewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                PostPublishViewModel::class.java
            )
    }

    override fun initListener() {
        binding.ivBack.setClickDebounced {
            KeyboardUtils.hideSoftInput(this)
            onBackPressed()
        }
        // A non-VIP user who already has one image sees the VIP dialog instead of the picker.
        binding.advImg.setOnAddViewClickListener { _ ->
            KeyboardUtils.hideSoftInput(this)
            if (UserManager.instance.user?.isVip == true) {
                val items = binding.advImg.getItems()
                MediaPicker.pickImages(this, computeMaxImages(items))
            } else {
                if (binding.advImg.getItems().size >= 1) {
                    MorePicVipDialog(this).show()
                } else {
                    MediaPicker.pickImages(this, 1)
                }

            }
        }
        // Removing an image can leave the post empty, so the button state is checked again.
        binding.advImg.setOnDeleteClickListener { _ ->
            updatePublishButton()
        }
        binding.advImg.setOnItemViewClickListener { pos, _ ->
            KeyboardUtils.hideSoftInput(this)
            previewMedia(pos)
        }

        binding.btnPublish.setClickDebounced {
            EventLogger.instance.logUiClick("打卡到我的动态-发布页-发布")
            KeyboardUtils.hideSoftInput(this)
            // Sets a title on the shared logger instance before the phone-binding gate runs.
            EventLogger.instance.roomTitle = "发布搭子动态"
            phoneBindHelper.sendCommentCheck(this)
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

               // Only shows a warning at 300 or more characters; the text itself is not cut here.
               if ((s?.length ?: 0) >= 300) {
                   ToastHelper.instance.showLongToast("日志内容最长可输入300字")
               }

                updatePublishButton()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    override fun favoriteCheck(context: Context) {
        super.favoriteCheck(context)
    }


    /**
     * Publishing starts here, when the phone gate calls this listener, and not directly in the
     * click handler.
     */
    override fun sendCommentCheck(context: Context) {
        publish()
    }

    override fun sendPost(context: Context, type: Int) {

    }

    override fun initData() {
        // Any emitted value closes the screen, whatever it contains.
        viewModel?.publishState?.observe(this) {
            finish()
        }

        viewModel?.loadingState?.observe(this, androidx.lifecycle.Observer {
            // Runs for both true and false, so the button is re-enabled even while loading starts.
            binding.btnPublish.isEnabled = true
            if (it) {
                loadingDialog.apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }.also { showLoading() }
            } else {
                dismissLoading()
            }
        })
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 117: result of the image picker
        if (resultCode == Activity.RESULT_OK && requestCode == 117) {
            // Two result shapes are handled. With full items, those items are added. With only
            // paths, just the first path becomes an Item, built from the current time and a fixed
            // "image/jpeg" type.
            if (data != null && data.hasExtra("extra_result_selection_item")) {
                val items = MediaPicker.resolveSelectedItems(this, data)
                binding.advImg.addItem(items)
            } else if (data != null && data.hasExtra("extra_result_selection")) {
                val extras = data.extras
                val mSelectedPath: ArrayList<String>? =
                    extras?.getStringArrayList("extra_result_selection_path")
                if (mSelectedPath?.isNotEmpty() == true) {
                    var item = Item(
                        System.currentTimeMillis(),
                        mSelectedPath[0],
                        "image/jpeg",
                        0,
                        0
                    )
                    binding.advImg.addItem(item)
                }
            }
            // Runs after every OK picker result, so the button reflects the newly added images.
            updatePublishButton()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // OssHelper is a shared instance, so its listener is cleared when this screen is
        // destroyed.
        OssHelper.instance.clearListener()
    }


}
