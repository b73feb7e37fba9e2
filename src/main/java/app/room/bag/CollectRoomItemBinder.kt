/*
 * Binds each collected room entry to a list row that shows its label, a scrolling name and seat
 * usage. Tapping a row calls autoCheckIn on the hosting LoadingActivity, then opens a study-room
 * screen chosen by the response. Tapping the seat count asks for confirmation, then deletes the
 * room on the server, drops the row, re-saves the list as JSON in AppPrefs and posts
 * UpdateCollectRoom. Both requests run on Dispatchers.IO inside a lifecycle-bound launch whose
 * exception handler forwards errors to ApiManager.handleError.
 */
package app.room.bag

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.activities.SpecialStudyRoomActivity
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.activities.videoCapture.MusicScrollLayout
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.event.studyRoom.UpdateCollectRoom
import com.solnevik.schedule.beans.resp.room.CollectRoomBean
import com.solnevik.schedule.databinding.ItemCollectRoomLayoutBinding
import ui.binding.BaseBindingAdapter
import app.dialog.AlertCommonDialog
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.ToastHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import me.simple.nm.LoadingActivity
import t.ext.setClickDebounced

/**
 * ctx must be a LifecycleOwner for deletion and a LoadingActivity for check-in; if either cast
 * fails, that request never starts. func(true) is called when deletion leaves the list empty, and
 * dismiss runs after every row tap.
 */
class CollectRoomItemBinder(
    val ctx: Context,
    val func: (success: Boolean) -> Unit,
    val dismiss: () -> Unit
) :
    BaseBindingAdapter<CollectRoomBean, ItemCollectRoomLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCollectRoomLayoutBinding>,
        item: CollectRoomBean
    ) {
        val binding = holder.binding
        binding.itemView.let {
            binding.itemView.setBackground(GradientDrawable().apply {
                color = ColorStateList.valueOf(Color.parseColor(""))
                cornerRadius = DimenUtils.dp2px(8).toFloat()
            })
        }
        // Entries whose code matches the compared value show only the roomId; others show roomName
        // followed by roomId.
        binding.roomNameTv.text =
            if (item.code == "") {
                "${item.roomId}"
            } else {
                item.roomName + "" + item.roomId
            }
        // Posting defers restart until the view's queue runs, so the scroll restarts with the text
        // just assigned.
        binding.roomNameTv.post(
            ScrollRunnable(binding.roomNameTv)
        )
        // Shows occupancy as used over max, e.g. useSeat 3 and maxSeat 40 give "3/40".
        binding.numberTv.text = "${item.useSeat}/${item.maxSeat}"
        // dismiss runs right after goStudy returns, without waiting for the check-in response.
        binding.itemView.setClickDebounced {
            goStudy(item)
            dismiss()
        }
        // A new handler is built on each bind, so it captures this row's current binding and item.
        binding.numberTv.setClickDebounced { CancelFavoriteClick(binding, item).invoke(it) }
    }

    private class ScrollRunnable(private val layout: MusicScrollLayout) : Runnable {
        override fun run() {
            layout.restart()
        }
    }

    /**
     * Declared inner so it can reach the enclosing adapter's deleteCollectRoom.
     */
    private inner class CancelFavoriteClick(
        private val binding: ItemCollectRoomLayoutBinding,
        private val item: CollectRoomBean
    ) : (View) -> Unit {
        override fun invoke(v: View) {
            // Deletion runs only from the confirm lambda, so closing the dialog any other way
            // leaves the room saved.
            AlertCommonDialog(
                v.context,
                "是否取消收藏?",
                "",
                "",
                {
                    deleteCollectRoom(item, binding)
                }
            ).show()
        }
    }

    /**
     * 取消收藏教室
     */
    private fun deleteCollectRoom(
        item: CollectRoomBean,
        binding: ItemCollectRoomLayoutBinding
    ) {
        EventLogger.logFavoriteClassroom("", "")
        (ctx as? LifecycleOwner)?.launchWithLifecycle(LogExceptionHandler()) {
            val requestBody = mapOf(
                "floorId" to (item.floorId ?: -1),
                "roomId" to (item.roomId ?: -1)
            )
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.deleteSelfStudyCollect(requestBody)
            }
            if (resp.isSuccessful()) {
                ToastHelper.showLongToast("")
                // The row is found by equality in adapterItems; the adapter is notified, then the
                // item is removed only when the backing list is a MutableList.
                val index = adapterItems.indexOf(item)
                adapter.notifyItemRemoved(index)
                (adapterItems as? MutableList<CollectRoomBean>)?.removeAt(index)
                // The list is saved after the removal, so the stored JSON matches the rows still
                // shown.
                val json = JSON.toJSONString(adapterItems)
                AppPrefs.setCollectRoom(json)
                UpdateCollectRoom().postEvent()
                // func(true) fires only once the last entry has been deleted.
                if (adapterItems.isEmpty()) {
                    func(true)
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }


    /**
     * Routes any exception thrown in the deletion coroutine to ApiManager.handleError.
     */
    private class LogExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }
    }

    /**
     * showLoading runs before the launch; dismissLoading then runs after the response arrives, or
     * in LoadingExceptionHandler if the request throws.
     */
    private fun goStudy(item: CollectRoomBean) {
        val activity = (ctx as? LoadingActivity)
        activity?.showLoading()
        activity?.launchWithLifecycle(LoadingExceptionHandler(activity)) {
            val request = mapOf(
                "floorId" to (item.floorId ?: -1),
                "roomId" to (item.roomId ?: -1),
            )
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.autoCheckIn(request)
            }
            activity.dismissLoading()
            if (resp.isSuccessful()) {
                // Seat counts are updated on the item in place, with 0 when data is null, and the
                // whole list is re-saved so the stored copy keeps the new counts.
                item.maxSeat = resp.data?.seatMax ?: 0
                item.useSeat = resp.data?.seatOcuppy ?: 0
                val json = JSON.toJSONString(adapterItems)
                AppPrefs.setCollectRoom(json)
                if (item.code == "") {
                    EventLogger.logUiLaunch("")
                    StudyRoomActivity.startStudy(
                        ctx = ctx,
                        floorId = resp.data?.floorId ?: -1,
                        roomId = resp.data?.roomId ?: -1,
                        number = 1
                    )
                } else if (item.code == "") {
                    EventLogger.logUiLaunch("", "")
                    SpecialStudyRoomActivity.startCollect(
                        ctx,
                        item.floorId ?: -1,
                        item.roomId?.toString() ?: ""
                    )
                }
            } else if (resp.status == 20016) {
                SpecialStudyRoomActivity.startCollect(
                    ctx,
                    item.floorId ?: -1,
                    item.roomId?.toString() ?: ""
                )
                EventLogger.logUiLaunch("", "")
            } else if (resp.status == 20017) {
                ToastHelper.showLongToast(resp.msg)
                EventLogger.logUiLaunch("", "")
                SpecialStudyRoomActivity.start(ctx, item.floorId ?: -1)
            } else if (resp.status == 20013) {
                ToastHelper.showLongToast(resp.msg)
                EventLogger.logUiLaunch("", "")
                SpecialStudyRoomActivity.start(ctx, item.floorId ?: -1)
            } else if (resp.status == 20005) {
                EventLogger.logUiLaunch("", "")
                SpecialStudyRoomActivity.startCollect(
                    ctx,
                    item.floorId ?: -1,
                    item.roomId?.toString() ?: ""
                )
                ToastHelper.showLongToast(resp.msg)
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * The activity is nullable, so dismissLoading is skipped when none was given.
     */
    private class LoadingExceptionHandler(
        private val activity: LoadingActivity?
    ) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity?.dismissLoading()
        }
    }
}
