package com.solnevik.schedule.widgets.room

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.beans.event.studyRoom.UpdateCollectRoom
import com.solnevik.schedule.beans.resp.room.CollectRoomBean
import com.solnevik.schedule.databinding.ViewStudyRoomBottomBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The study room's bottom bar: the room's collect button, the seat locator, the secret planet, the
 * paper notes with their unread count, and the button that starts or stops studying in this room.
 */
class StudyRoomBottomView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet), IStudyRoomFooterContract {

    val binding = ViewStudyRoomBottomBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: IStudyRoomBottomViewAction? = null

    /** Whether the user is studying in the room shown. */
    private var studyingHere = false

    /** The room shown, which the collect button collects. */
    private var room: CollectRoomBean? = null

    init {
        binding.location.setOnClickListener { listener?.onLocClick() }
        binding.dreamLand.setOnClickListener { listener?.onStarClick() }
        binding.paper.setOnClickListener { listener?.onPaperClick() }
        binding.collectionRoom.setOnClickListener { collect() }
        binding.studyIcon.setOnClickListener {
            if (studyingHere) listener?.onStopStudyClick() else listener?.onStudyClick()
        }
    }

    fun setAction(listener: IStudyRoomBottomViewAction) {
        this.listener = listener
    }

    /** The unread paper notes; none hides the count, more than 99 shows "99+". */
    fun showPaper(count: Int) {
        binding.paperNumber.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.paperNumber.text = if (count > 99) "99+" else count.toString()
    }

    /** Colours the bar for the room's theme (0, 1 or 2). */
    fun showTheme(themeId: Int, room: CollectRoomBean) {
        this.room = room
        THEME_COLORS.getOrNull(themeId)?.let { binding.paperNumber.setTextColor(Color.parseColor(it)) }
    }

    /** [isMy]: the user studies in this room, so the button stops studying. */
    fun showStudyState(isMy: Boolean, themeId: Int, room: CollectRoomBean) {
        studyingHere = isMy
        binding.studyIcon.isSelected = isMy
        showTheme(themeId, room)
    }

    /** Collects the room shown ({floorId, roomId}); the scene's "my rooms" reload. */
    private fun collect() {
        val room = room ?: return
        (context as? LifecycleOwner)?.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().collectSelfStudy(mapOf("floorId" to (room.floorId ?: -1), "roomId" to (room.roomId ?: -1)))
            }
            ToastHelper.showLongToast(resp.msg)
            if (resp.isSuccessful) UpdateCollectRoom().postEvent()
        }
    }

    private companion object {
        /** The same colours as the header's themes 0, 1 and 2. */
        val THEME_COLORS = listOf("#6275CE", "#B75E49", "#244F86")
    }
}
