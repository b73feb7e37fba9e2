package app.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import app.push.InviteHandler
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.FriendSelectActivity
import com.solnevik.schedule.beans.req.InvitedInfoReq
import com.solnevik.schedule.im_lib.database.ImUserInfoEntity
import com.solnevik.schedule.im_lib.helper.MessageSendHelper
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import app.dialog.BaseDialog3
import t.ext.click
import t.ext.gone
import t.ext.showView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
  * Abstract dialog for inviting others to the study room given by floorId and roomId. Both values
  * go into the invite request, and the friend path also puts them into the chat message.
  * Subclasses decide when to call inviteFriend, shareToQq and shareToWeixin.
  */
 abstract class InviteStudyDialog(ctx: FragmentActivity, val floorId:Int, val roomId:Int) : BaseDialog3(ctx), View.OnClickListener {

    /**
     * Resolved on first access, then cached; updateVipViews hides this group for non-VIP users.
     */
    val shareGroup by lazy {
        findViewById<Group>(R.id.shareGroup)
    }

    val goVipImg by lazy {
        findViewById<ImageView>(R.id.goVipImg)
    }

    val activity=ctx

    /**
     * Runs the request on Dispatchers.IO inside a coroutine tied to the activity, sending floorId,
     * roomId and the nickname (empty when there is no user or no name). On success the callback
     * gets the response data, or "" when it is null, and only after the callback returns is the
     * dialog dismissed. On failure the server message is toasted and the dialog stays open.
     */
    private fun fetchInvitedInfo(func: (getInvitedInfoResp:String) -> Unit) {
        val name = UserManager.instance.getUser()?.nickName
        activity.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().teamWork(InvitedInfoReq(floorId,name?:"",roomId) )
            }
            if (resp.isSuccessful) {
                func.invoke(resp.data?:"")
                dismiss()
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }

        }
    }

     /**
      * The WeChat, QQ and message icons go to onClick as well, but the when there has no branch
      * for their ids, so in this class those taps do nothing.
      */
     override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_wx).click { onClick(it) }
        findViewById<ImageView>(R.id.iv_qq).click { onClick(it) }
        findViewById<ImageView>(R.id.messageImg).click { onClick(it) }
        findViewById<View>(R.id.cl_invite_root).click { onClick(it) }
        goVipImg.click { onClick(it) }
        //拦截点击事件 防止穿透
        findViewById<ImageView>(R.id.iv_diaog_bg).setOnClickListener(NoOpClickListener)
    }

    /**
     * Three outcomes: no user changes nothing, a VIP user gets goVipImg shown, and a non-VIP user
     * has shareGroup hidden.
     */
    fun updateVipViews(){
        val user = UserManager.instance.getUser()
        if(user != null){
            if(user.isVip){
                goVipImg.showView()
            }else{
                shareGroup.gone()
            }
        }

    }


    /**
     * A null view or any unlisted id matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.cl_invite_root->{
                dismiss()
            }
            R.id.goVipImg->{
               VipPageLauncher(

               ).launch(activity,"selfStudy","邀请自习小纸条")
            }
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.dialog_invite_study
    }

    /** The root fills the window, so that a tap beside the card reaches it (cl_invite_root closes the dialog). */
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Matches getWidth, so the full-screen root catches taps all around the card.
     */
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

     /**
      * Only a logged-in VIP reaches the network call. Everyone else is sent to the VIP page with
      * from as its source label. The friend picker opens from the success callback, so a failed
      * request never shows it.
      */
     fun inviteFriend(from:String){
         val user = UserManager.instance.getUser()
         if(user != null&&user.isVip){
             EventTracker.instance.reportZxsInvitationCk("")
             fetchInvitedInfo { getInvitedInfoResp->
                 EventTracker.instance.reportInviteFriendIm()
                 FriendSelectActivity.start(activity,
                     arrayListOf(), 1,
                     "",
                     "") {friends: ArrayList<ImUserInfoEntity>->
                     EventTracker.instance.reportZxsInviteFriendCk()
                     // An empty selection sends nothing. Otherwise only the first selected friend
                     // gets the message, carrying the building name for floorId, the room number
                     // and the invite code extracted from the server response.
                     if (friends.isNotEmpty()) {
                         MessageSendHelper.sendInviteMsg(
                             SceneDataHelper.instance.getBuildingName(floorId),
                             roomId.toString()+"",friends[0].imId, floorId, roomId, 0,
                             "",
                         InviteHandler.getInstance().extractInviteCode(getInvitedInfoResp))
                         ToastHelper.instance.showLongToast("")
                     }
                 }
             }
         }else{
             EventTracker.instance.reportZxsInvitationCk("")
             VipPageLauncher().launch(activity,"selfStudy",from)
         }
    }

     /**
      * Same VIP gate as inviteFriend. On success the response text is handed to a copy dialog that
      * targets QQ.
      */
     fun shareToQq(from:String){
         EventTracker.instance.reportZszxsYq("QQ")
         val user = UserManager.instance.getUser()
         if(user != null&&user.isVip){
             EventTracker.instance.reportZxsInvitationCk("qq")
             fetchInvitedInfo { getInvitedInfoResp->
                 InviteCopyDialog(activity).showInvite(SHARE_MEDIA.QQ,getInvitedInfoResp)
             }
         }else{
             EventTracker.instance.reportZxsInvitationCk("")
             VipPageLauncher().launch(activity,"selfStudy",from)
         }
    }

     /**
      * WeChat counterpart of shareToQq, the same gate and flow with SHARE_MEDIA.WEIXIN.
      */
     fun shareToWeixin(from:String){
         EventTracker.instance.reportZszxsYq("")
         val user = UserManager.instance.getUser()
         if(user != null&&user.isVip){
             EventTracker.instance.reportZxsInvitationCk("")
             fetchInvitedInfo { getInvitedInfoResp->
                 InviteCopyDialog(activity).showInvite(SHARE_MEDIA.WEIXIN,getInvitedInfoResp)
             }
         }else{
             EventTracker.instance.reportZxsInvitationCk("")
             VipPageLauncher().launch(activity,"selfStudy",from)
         }
    }

    /**空点击监听器，防穿透*/
    private object NoOpClickListener : View.OnClickListener {
        /**
         * The empty body still consumes the tap, so a tap on the card background never reaches
         * cl_invite_root and cannot dismiss the dialog.
         */
        override fun onClick(view: View?) {}
    }

}
