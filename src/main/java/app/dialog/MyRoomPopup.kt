/*
 * Shows a dropdown popup listing collected rooms through a MultiTypeAdapter, or an empty-state
 * panel when there are none. showRooms copies the given list, picks between showRoomsList and
 * showEmptyState, then anchors the popup below a view with fixed dp offsets. The item binder
 * registered in init reports an empty flag that switches the popup to the empty state, and its
 * second callback dismisses the popup. The binding is inflated lazily on its first use inside
 * init, so the content view exists before any show call.
 */
package app.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.format.DimenUtils
import app.push.ToastHelper
import app.room.bag.CollectRoomItemBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.resp.room.CollectRoomBean
import com.solnevik.schedule.databinding.WindowMyRoomPopBinding
import t.ext.hide
import t.ext.show

class MyRoomPopup(val context: Context) : PopupWindow() {
    /**
     * Copy of the last list passed to showRooms; it is cleared and refilled on each call, so the
     * caller's list is never held.
     */
    private val rooms = mutableListOf<CollectRoomBean>()
    private val adapter = MultiTypeAdapter()

    private val binding: WindowMyRoomPopBinding by lazy {
        // Inflated with no parent, because a PopupWindow supplies its own container once
        // setContentView is called.
        WindowMyRoomPopBinding.inflate(LayoutInflater.from(context), null, false)
    }

    init {
        setContentView(binding.root)
        binding.bgView.apply {
            val cs = ColorStateList.valueOf(0xFFFFFFFF.toInt())
            background = GradientDrawable().apply {
                setColor(cs)
                cornerRadius = DimenUtils.dp(10).toFloat()
                setStroke(DimenUtils.dp(2), Color.parseColor(""))
            }
        }
        binding.roomsListView.apply {
            // Registers the binder for CollectRoomBean items, and the list gets this adapter only
            // after that, so every bound item has a binder.
            this@MyRoomPopup.adapter.register(
                CollectRoomBean::class.java, CollectRoomItemBinder(context, func = { isEmpty ->
                    if (isEmpty) {
                        showEmptyState()
                    }
                }) {
                    this@MyRoomPopup.dismiss()
                }
            )
            this.adapter = this@MyRoomPopup.adapter
        }

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside touches plus focus let a tap outside close the popup, and the popup receives key
        // events while shown.
        isOutsideTouchable = true
        isFocusable = true
        setupLongClickListener()
    }

    private fun showRoomsList() {
        binding.roomsListView.show()
        binding.emptyGroup.hide()
        // The params are reassigned rather than only mutated so that the view requests a new
        // layout; the list case wraps its content, while the empty case below fixes the height at
        // 189dp.
        binding.contentLayout.layoutParams = binding.contentLayout.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun showEmptyState() {
        binding.emptyGroup.show()
        binding.roomsListView.hide()
        binding.contentLayout.layoutParams = binding.contentLayout.layoutParams.apply {
            height = DimenUtils.dp(189)
        }
    }

    fun showRooms(rooms: List<CollectRoomBean>, view: View) {
        this.rooms.clear()
        this.rooms.addAll(rooms)
        if (rooms.isEmpty()) {
            showEmptyState()
        } else {
            showRoomsList()
            adapter.items = rooms
            adapter.notifyDataSetChanged()
        }
        // The anchor's bottom-left is shifted 148dp to the right and 45dp upward.
        showAsDropDown(view, DimenUtils.dp(148), DimenUtils.dp(-45))
    }

    object LongClickLogger : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            ToastHelper.instance.showLongToast("")
            // Returning false leaves the long press unconsumed, so other handling still runs.
            return false
        }
    }

    private fun setupLongClickListener() {
        binding.rootLayout.setOnLongClickListener(LongClickLogger)
    }
}
