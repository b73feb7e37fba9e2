/*
 * Shows a full-width bottom sheet of share targets. Callers supply the share title, text, link and
 * image through setShareContent, and optionally a room and floor through setRoomAndFloor, before
 * the user taps. onCreate sets the layout and attaches the handlers. The WeChat, QQ, Qzone and
 * WeChat moments buttons pass the stored fields to ShareHelper.shareWebLink, log the tap and close
 * the sheet. The chat button opens a friend picker and sends a room-share message to the first
 * friend chosen, and every button closes the dialog after it acts.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.push.EventLogger
import app.push.EventTracker
import app.push.ShareHelper
import app.push.ToastHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.FriendSelectActivity
import com.solnevik.schedule.databinding.DialogCommonBottomShareBinding
import com.solnevik.schedule.im_lib.helper.MessageSendHelper
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import t.ext.clickDebounced
import t.ext.hideView

class ShareDialog3(val ctx: FragmentActivity) : StatusBarDialog(ctx) {
    /**
     * Inflated lazily, so the first access is the setContentView call in onCreate.
     */
    private val binding by lazy { DialogCommonBottomShareBinding.inflate(layoutInflater) }
    private val shareModel by lazy { ShareHelper() }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    private var title: String = ""
    /**
     * -1 means the room or floor is unset. The chat button opens the friend picker only when both
     * ids have been set to other values.
     */
    private var floorId = -1
    private var roomId = -1
    private var content: String = ""
    private var url: String = ""
    private var imgUrl: String = ""

    fun setRoomAndFloor(roomId: Int, floorId: Int) {
        this.roomId = roomId
        this.floorId = floorId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Hides the bottom layout's group and reuses the corner slot as an unlabeled chat-share
        // button.
        binding.bottomLayout.group.hideView()
        binding.bottomLayout.studyCornerImage.setImageResource(R.drawable.icon_share_chat)
        binding.bottomLayout.studyCornerText.text = ""
        bindShareButton()
    }


    /**
     * These values are read only when a share button is tapped, so calling this after the dialog
     * is shown still takes effect. Until then, all four fields are empty strings.
     */
    fun setShareContent(
        title: String,
        content: String,
        url: String,
        imgUrl: String
    ) {
        this.title = title
        this.content = content
        this.url = url
        this.imgUrl = imgUrl
    }

    private fun bindShareButton() {
        binding.bottomLayout.studyCornerImage.clickDebounced {
            EventLogger.instance.logUiClick("")
            EventTracker.instance.reportZxsZsShareChoose("")
            // Both ids must differ from -1. For example, setRoomAndFloor(12, 3) opens the picker,
            // while a dialog that was never given a room goes straight to dismiss.
            if (roomId != -1 && floorId != -1) {
                FriendSelectActivity.start(ctx, ArrayList(), 1, "", "") {
                    EventTracker.instance.reportZxsInviteFriendCk()
                    // Only the first selected friend receives the message. An empty selection
                    // sends nothing.
                    if (it.isNotEmpty()) {
                        val buildingName = SceneDataHelper.instance.getBuildingName(floorId)
                        MessageSendHelper.sendShareSpecialRoomMsg(
                            buildingName,
                            "$roomId",
                            it[0].imId,
                            floorId,
                            roomId,
                            0,
                            ""
                        )
                        ToastHelper.instance.showLongToast("")
                    }
                }
            }
            // This runs right after the picker starts, so the selection callback fires after this
            // dialog is already gone. The callback reads floorId and roomId from this instance.
            this.dismiss()
        }
        binding.bottomLayout.weChatImage.clickDebounced {
            EventLogger.instance.logUiClick("")
            shareModel.shareWebLink(
                SHARE_MEDIA.WEIXIN,
                imgUrl,
                url,
                title,
                content,
                ctx
            )
            EventTracker.instance.reportZxsZsShareChoose("")
            this.dismiss()
        }
        binding.bottomLayout.qqImage.clickDebounced {
            // This is the same call as the WeChat button except for the platform. Only this
            // handler passes a non-empty label to reportZxsZsShareChoose.
            shareModel.shareWebLink(
                SHARE_MEDIA.QQ,
                imgUrl,
                url,
                title,
                content,
                ctx,
            )
            EventTracker.instance.reportZxsZsShareChoose("QQ")
            EventLogger.instance.logUiClick("")
            this.dismiss()
        }
        binding.bottomLayout.qzoneImage.clickDebounced {
            shareModel.shareWebLink(
                SHARE_MEDIA.QZONE,
                imgUrl,
                url,
                title,
                content,
                ctx
            )
            EventLogger.instance.logUiClick("")
            EventTracker.instance.reportZxsZsShareChoose("")
            this.dismiss()
        }
        binding.bottomLayout.pyqImage.clickDebounced {
            shareModel.shareWebLink(
                SHARE_MEDIA.WEIXIN_CIRCLE,
                imgUrl,
                url,
                title,
                content,
                ctx
            )

            EventTracker.instance.reportZxsZsShareChoose("")
            EventLogger.instance.logUiClick("")
            this.dismiss()
        }
        // Cancel closes the sheet without logging or sharing anything.
        binding.bottomLayout.cancelTv.clickDebounced {
            this.dismiss()
        }

    }
}
