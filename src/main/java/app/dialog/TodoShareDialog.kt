package app.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.ShareHelper
import t.ext.ViewUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.adapter.TodoShareAdapter
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.databinding.DialogTodoShareBinding

class TodoShareDialog : BaseDialog {
    val activity: FragmentActivity
    val todoList: List<TodoEntity>

    private val binding: DialogTodoShareBinding by lazy { DialogTodoShareBinding.inflate(layoutInflater) }
    private val shareParams by lazy { ShareHelper() }

    private val adapter = TodoShareAdapter()

    /**
     * MATCH_PARENT for both height and width makes the dialog cover the whole window.
     */
    override fun getHeight(): Int {
        return  ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return  ViewGroup.LayoutParams.MATCH_PARENT
    }

    constructor(activity: FragmentActivity, todoList: List<TodoEntity>) : super(activity) {
        this.activity = activity
        this.todoList = todoList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mRootView = binding.root
        setContentView(mRootView)

        setupList()
        setupShareButtons()
        // The share buttons are wired up even though this group of the bottom layout is hidden
        // here.
        ViewUtils.hideView(binding.bottomLayout.group)
    }


    private fun setupList() {
        val recyc = binding.rvTodoList
        recyc.layoutManager = LinearLayoutManager(recyc.context, LinearLayoutManager.VERTICAL, false)
        recyc.adapter = adapter
        adapter.setData(todoList)
    }

    /**
     * 生成待办截图
     * */
    private fun captureTodoPic(): Bitmap {
        // The bitmap takes the view's current laid-out size at four bytes per pixel, so a
        // 1080×1920 view needs about 8.3 MB. A view with zero width or height makes createBitmap
        // throw.
        var bitmap =
            Bitmap.createBitmap(binding.clTodoPic.width, binding.clTodoPic.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap);
        binding.clTodoPic.draw(canvas);
        return bitmap
    }

    private fun setupShareButtons() {
        val weChat = binding.bottomLayout.weChatImage
        // Each handler reports the tap, captures the image and shares it before calling dismiss(),
        // so the snapshot is taken while the list is still on screen.
        ViewUtils.setClickDebounced(weChat) {
            EventTracker.reportFirstDaibanShare("WX")
            EventLogger.logUiClick("待办-分享-微信")
            shareParams.shareImage(SHARE_MEDIA.WEIXIN, captureTodoPic(), activity)
            dismiss()
        }

        val qq = binding.bottomLayout.qqImage
        ViewUtils.setClickDebounced(qq) {
            EventTracker.reportFirstDaibanShare("QQ")
            EventLogger.logUiClick("待办-分享-QQ")
            shareParams.shareImage(SHARE_MEDIA.QQ, captureTodoPic(), activity)
            dismiss()
        }

        val qzoneImage = binding.bottomLayout.qzoneImage
        ViewUtils.setClickDebounced(qzoneImage) {
            EventTracker.reportFirstDaibanShare("QQ空间")
            EventLogger.logUiClick("待办-分享-QQ空间")
            shareParams.shareImage(SHARE_MEDIA.QZONE, captureTodoPic(), activity)
            dismiss()
        }

        val groupImage = binding.bottomLayout.studyCornerImage
        ViewUtils.setClickDebounced(groupImage) {
            EventTracker.reportFirstDaibanShare("学习圈")
            EventLogger.logUiClick("待办-分享-学习圈")
            // This target passes the snapshot to checkAndSubmitPost with the activity instead of
            // going through a SHARE_MEDIA platform.
            shareParams.checkAndSubmitPost(activity, captureTodoPic())
            dismiss()
        }

        val pyqImage = binding.bottomLayout.pyqImage
        ViewUtils.setClickDebounced(pyqImage) {
            EventTracker.reportFirstDaibanShare("朋友圈")
            EventLogger.logUiClick("待办-分享-朋友圈")
            shareParams.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, captureTodoPic(), activity)
            dismiss()
        }
        val cancelTv = binding.bottomLayout.cancelTv
        ViewUtils.setClickDebounced(cancelTv) {
            dismiss()
        }
        //按钮占位
        val fakeClose = binding.vFakeClose
        // This view fills in for a close button, so a tap on it only dismisses the dialog.
        ViewUtils.setClickDebounced(fakeClose) {
            dismiss()
        }
        //拦截图片区域的点击
        ViewUtils.setClickDebounced(binding.clTodoPic) {}
    }
}
