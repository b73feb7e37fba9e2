/*
 * Drives the post editor against PostPublishViewModel. The view model holds the post type, video
 * item, topic, location, visibility and @-users, and this activity mirrors its LiveData into
 * buttons and labels. A post is either in image mode, with media from the advImg grid, or in shot
 * mode, with one video in viewModel.items. mediaItems picks between the two, while showVideo and
 * the delete button switch modes. Each text, grid or mode change calls updatePublishButton, which
 * passes the current content and media to the view model so buttonState can enable publishing.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import app.dialog.AlertCommonDialog
import app.dialog.PostVisibilityDialog
import app.format.ImageLoader
import app.prefs.AppPrefs
import app.push.MediaPicker
import app.push.OssHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.shuyu.textutillib.model.UserModel
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.feeds.FeedsMediaPreviewActivity
import com.solnevik.schedule.beans.MediaSource
import com.solnevik.schedule.beans.resp.feeds.TopicsResp
import com.solnevik.schedule.databinding.ActivityPostPublishBinding
import com.solnevik.schedule.viewmodel.PostPublishViewModel
import com.zhihu.matisse.internal.entity.Item
import me.simple.nm.NiceActivity
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

/**
 * Study-circle post editor: text with @friends, up to six images or one time-lapse video, a topic,
 * a location and who may see it; published through PostPublishViewModel, kept as a draft on leave.
 */
class PostPublishActivity : NiceActivity<ActivityPostPublishBinding>() {

    private lateinit var viewModel: PostPublishViewModel

    private fun content() = binding.etContent.text.toString().trim()

    /**
     * In shot mode the grid is hidden and its items are ignored, so the video in viewModel.items
     * is the only media that is published, counted or saved.
     */
    private fun mediaItems(): List<Item> =
        if (viewModel.type == PostPublishViewModel.TYPE_SHOT) viewModel.items else binding.advImg.getItems()

    override fun initView() {
        // NewInstanceFactory builds the view model with its no-argument constructor, and the
        // provider returns the same instance across this activity's configuration changes.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(PostPublishViewModel::class.java)
        binding.tvTitle.text = "发布动态"
        binding.clVideo.hideView()
        (intent?.getSerializableExtra(EXTRA_TOPIC) as? TopicsResp)?.let { viewModel.topic = it }
        (intent?.getSerializableExtra(EXTRA_MEDIA) as? MediaSource)?.let { showVideo(it.url) }
        // Runs after the extras are read, so a topic passed by startWithTopic shows at once.
        showTopic()
        showVisibility()
    }

    override fun initData() {
        // Any publishState emission closes the editor; the value itself is not read.
        viewModel.publishState.observe(this) { finish() }
        viewModel.loadingState.observe(this) {
            // Both loadingState and buttonState write isEnabled, so whichever value arrives last
            // decides the button.
            binding.btnPublish.isEnabled = !it
            if (it) showLoading() else dismissLoading()
        }
        viewModel.buttonState.observe(this) {
            // Only 1 means publishable; any other value disables and greys the button.
            binding.btnPublish.isEnabled = it == 1
            binding.btnPublish.setBackgroundResource(
                if (it == 1) R.drawable.shape_6275ce_rd15 else R.drawable.shape_c8cbdb_rd15
            )
        }
        viewModel.locationState.observe(this) {
            binding.btnLocation.text = when (it) {
                PostPublishViewModel.LOCATION_LOADING -> "定位中..."
                PostPublishViewModel.LOCATION_SUCCESS -> viewModel.position?.name ?: "添加位置"
                PostPublishViewModel.LOCATION_FAILED -> "定位失败"
                else -> "添加位置"
            }
        }
        viewModel.saveState.observe(this) { draft ->
            binding.etContent.setText(draft.content)
            // For a video draft the cover comes from viewModel.items rather than from the draft,
            // so those items must already be in the view model when saveState emits.
            if (draft.type == PostPublishViewModel.TYPE_SHOT) {
                viewModel.items.firstOrNull()?.let { showVideo(it.path) }
            } else {
                // A picture draft (a share card saved by ShareHelper) comes back into the grid.
                binding.advImg.addItem(draft.items.orEmpty())
            }
            draft.position?.let { binding.btnLocation.text = it.name }
            showTopic()
            showVisibility()
            updatePublishButton()
        }
        // A draft is reopened only when the editor is not opened with new media.
        if (viewModel.type != PostPublishViewModel.TYPE_SHOT && AppPrefs.instance.savedUnPublishPost.isNotEmpty()) {
            viewModel.restoreDraft()
        }
        // Sets the button for the opening state; a restored draft sets it again from the saveState
        // observer.
        updatePublishButton()
    }

    override fun initListener() {
        binding.ivBack.setClickDebounced { onBackPressed() }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updatePublishButton()
        })
        binding.advImg.setOnAddViewClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Only the slots still free in the grid are offered, counted from the current items.
            // The picked images come back through onActivityResult.
            MediaPicker.pickImages(this, viewModel.getRemainingSlots(binding.advImg.getItems()))
        }
        binding.advImg.setOnDeleteClickListener { updatePublishButton() }
        binding.advImg.setOnItemViewClickListener { pos, _ ->
            FeedsMediaPreviewActivity.startLocalPreview(this, ArrayList(binding.advImg.getItems()), pos)
        }
        binding.ivPlay.setClickDebounced {
            viewModel.items.firstOrNull()?.let { VideoPreviewActivity.launch(this, it.path) }
        }
        binding.ivDelete.setClickDebounced {
            // Clearing the items matters because showVideo adds a new item only to an empty list,
            // so a stale video would otherwise be reused.
            viewModel.items.clear()
            viewModel.type = PostPublishViewModel.TYPE_IMAGE
            binding.clVideo.hideView()
            binding.advImg.showView()
            updatePublishButton()
        }
        binding.btnTopic.setClickDebounced {
            TopicActivity.startForResult(this, viewModel.topic) {
                viewModel.topic = it
                showTopic()
            }
        }
        binding.ivDel.setClickDebounced {
            viewModel.topic = null
            showTopic()
        }
        binding.btnAtSb.setClickDebounced {
            FriendSelectActivity.start(this, viewModel.atUserIds, 5, "选择好友", "确定") { users ->
                users.filter { u -> viewModel.atUsers.none { it.user_id == u.imId } }.forEach {
                    // Friends already in atUsers are filtered out above, so picking the same
                    // friend twice adds neither a second mention nor a second @name to the text.
                    viewModel.atUsers.add(UserModel(it.nickName, it.imId))
                    binding.etContent.append("@${it.nickName} ")
                }
            }
        }
        binding.btnLocation.setClickDebounced { viewModel.toggleLocation(this) }
        binding.tvVisibility.setClickDebounced {
            PostVisibilityDialog(this) {
                viewModel.visible = it
                showVisibility()
            }.show()
        }
        binding.btnPublish.setClickDebounced {
            KeyboardUtils.hideSoftInput(this)
            viewModel.publishContent(this, content(), mediaItems())
        }
    }

    private fun showVideo(path: String) {
        viewModel.type = PostPublishViewModel.TYPE_SHOT
        // Only an empty list gets the new item, so items never holds more than one video, and
        // calling showVideo again just shows the existing one.
        if (viewModel.items.isEmpty()) {
            viewModel.items.add(Item(System.currentTimeMillis(), path, "video/mp4", 0L, 0L))
        }
        binding.advImg.hideView()
        binding.clVideo.showView()
        ImageLoader.load(binding.ivCover, path)
    }

    private fun showTopic() {
        val topic = viewModel.topic
        if (topic == null) {
            binding.llTopic.hideView()
        } else {
            binding.llTopic.showView()
            binding.tvTopic.text = "#${topic.name}"
        }
    }

    private fun showVisibility() {
        // Any value other than the two named ones reads as visible to all.
        binding.tvVisibility.text = when (viewModel.visible) {
            PostPublishViewModel.VISIBLE_HOME_ONLY -> "仅主页可见"
            PostPublishViewModel.VISIBLE_SELF_ONLY -> "仅自己可见"
            else -> "全部可见"
        }
    }

    private fun updatePublishButton() = viewModel.updatePublishButton(content(), mediaItems())

    override fun onBackPressed() {
        val content = content()
        val items = mediaItems()
        // With no text and no media, the screen closes without asking and any saved draft is left
        // untouched.
        if (content.isEmpty() && items.isEmpty()) {
            super.onBackPressed()
            return
        }
        AlertCommonDialog(this, "是否保存草稿？", "保存", "不保存", {
            // Content and items were captured when back was pressed, so the saved draft matches
            // what was on screen then.
            viewModel.savePostDraft(content, items)
            finish()
        }, {
            // Declining wipes the saved draft, so the next editor finds nothing for restoreDraft
            // and opens empty.
            AppPrefs.instance.savedUnPublishPost = ""
            finish()
        }).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the media picker's request code is handled here; the picked images join the grid
        // and the button state is recomputed.
        if (resultCode == Activity.RESULT_OK && requestCode == MediaPicker.REQUEST_CODE) {
            binding.advImg.addItem(MediaPicker.resolveSelectedItems(this, data))
            updatePublishButton()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The OssHelper listener is cleared when the editor is destroyed, so it keeps no callback
        // into this screen.
        OssHelper.instance.clearListener()
    }

    companion object {
        private const val EXTRA_MEDIA = "media"
        private const val EXTRA_TOPIC = "topic"

        fun start(context: Context) {
            context.startActivity(Intent(context, PostPublishActivity::class.java))
        }

        fun startWithMedia(context: Context, mediaSource: MediaSource) {
            context.startActivity(Intent(context, PostPublishActivity::class.java).putExtra(EXTRA_MEDIA, mediaSource))
        }

        fun startWithTopic(context: Context, topic: TopicsResp?) {
            // A null topic is stored as a null extra, which the safe cast in initView treats as no
            // topic.
            context.startActivity(Intent(context, PostPublishActivity::class.java).putExtra(EXTRA_TOPIC, topic))
        }
    }
}
