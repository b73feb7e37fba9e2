/*
 * Builds a group cover by combining member avatar URLs into one bitmap, uploads it, and then sets
 * the uploaded URL as the group's icon. loadGroupAvatars starts the combine, and
 * CoverImageCallback receives the finished bitmap. productCoverImage uploads it, calls the update
 * API on the IO dispatcher, and posts an UpdateGroupEvent on the main thread only when that
 * response is successful.
 */
package app.push

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import app.format.launchInScope
import app.net.common.ApiManager
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.UpdateGroupEvent
import com.solnevik.schedule.beans.resp.group.JoinGroupResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

/**
 * Description: 群封面图片处理
 */
object SignGroupCoverImageHelper {

  /**
   * 上传群图标
   */
  private fun productCoverImage(headBitmap: Bitmap, id: Int?) {
    // The error callback is empty, so a failed upload leads to no icon update and no event.
    OssHelper.instance.uploadBitmap(headBitmap, { url ->
      GlobalScope.launchInScope {
        //更新头像
        val iconRes = withContext(Dispatchers.IO) {
          ApiManager.getApiService()
            .updateGroupPassword(
              id.toString(), "icon",
              mapOf("icon" to url)
            )
        }
        if (iconRes.isSuccessful) {
          Handler(Looper.getMainLooper())
            .post {
              // The event is posted on the main thread, and a null id is sent as id -1.
              UpdateGroupEvent(coverImg = url, id = id ?: -1).post()
            }
        }
      }
    }, { })
  }

  /**
   * 加载群封面，成功后自动上传
   */
  fun loadGroupAvatars(groupId: Int, task: JoinGroupResp) {
    // A null or empty avatar list means nothing is combined or uploaded.
    if (task.avatars.isNullOrEmpty()) return
    com.othershe.combinebitmap.CombineBitmap.init(App.getInstance())
      .setLayoutManager(com.othershe.combinebitmap.layout.WechatLayoutManager())
      .setSize(80)
      .setGap(3)
      .setGapColor(-1)
      .setPlaceholder(R.drawable.icon_sign_group_default)
      .setUrls(*task.avatars!!.toTypedArray())
      .setOnProgressListener(CoverImageCallback(groupId)).build()
  }

  /**
   * 群封面加载回调
   */
  class CoverImageCallback(
    private val groupId: Int
  ) : com.othershe.combinebitmap.listener.OnProgressListener {
    override fun onStart() {
    }

    override fun onComplete(bitmap: Bitmap?) {
      // A null bitmap ends the flow with no upload.
      bitmap?.let {
        productCoverImage(it, groupId)
      }
    }
  }
}
