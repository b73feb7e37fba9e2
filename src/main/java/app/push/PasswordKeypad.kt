/*
 * Drives a numeric keypad whose password length equals the number of dots in the container. bind
 * wires the tap and delete handlers, attaches the grid adapter and adds the dots. Between taps,
 * passwordIndex and passwordDigits track progress, and reset() clears them for a new attempt.
 */
package app.push

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.format.DimenUtils
import app.notebook.list.NotePasswordBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.LikeResp
import com.solnevik.schedule.widgets.GridSpaceItemDecoration

class PasswordKeypad {
    /**
     * Twelve keypad cells in display order: 1 to 9, then -2, 0 and -1. Only the first argument of
     * each cell varies.
     */
    private val likeItems = mutableListOf<LikeResp>().apply {
        add(LikeResp(1, 0, 0))
        add(LikeResp(2, 0, 0))
        add(LikeResp(3, 0, 0))
        add(LikeResp(4, 0, 0))
        add(LikeResp(5, 0, 0))
        add(LikeResp(6, 0, 0))
        add(LikeResp(7, 0, 0))
        add(LikeResp(8, 0, 0))
        add(LikeResp(9, 0, 0))
        add(LikeResp(-2, 0, 0))
        add(LikeResp(0, 0, 0))
        add(LikeResp(-1, 0, 0))
    }
    private var passwordIndex = 0
    private val adapter = MultiTypeAdapter(likeItems)
    private var passwordDigits = mutableListOf<String>()

    fun bind(
        ctx: Context,
        passwordContainer: ViewGroup,
        numberList: RecyclerView,
        inputPasswordComplete: (List<String>) -> Unit,
        delete: () -> Unit,
    ) {
        passwordIndex = 0
        adapter.register(
            LikeResp::class.java,
            NotePasswordBinder(
                onSelectNumber = { index ->
                    if (!(passwordIndex < 0 || passwordIndex > passwordContainer.childCount - 1)) {
                        val view = passwordContainer.getChildAt(passwordIndex)
                        view.isSelected = true
                        passwordDigits.add(index.toString())
                        // With four dots, entering 1, 2, 3, 4 reaches here with passwordIndex 3 on
                        // the fourth tap. The callback then gets ["1","2","3","4"] before the
                        // index moves to 4. It receives the live list, which reset() later clears.
                        if (passwordIndex == passwordContainer.childCount - 1) {
                            inputPasswordComplete(passwordDigits)
                        }
                        passwordIndex++
                    }
                },
                onDelete = {
                    delete()
                    if (passwordIndex == 0) {
                        // delete() has already run at this point, so the caller is notified even
                        // when there is nothing to remove.
                        return@NotePasswordBinder
                    }
                    if (passwordDigits.lastIndex < 0) {
                        // Past these checks, the newest digit is removed, the dot at passwordIndex
                        // - 1 is unselected, and the index steps back so the next tap refills that
                        // slot.
                        return@NotePasswordBinder
                    }
                    passwordDigits.removeAt(passwordDigits.lastIndex)
                    if (passwordIndex - 1 < 0 || passwordIndex - 1 > passwordContainer.childCount - 1) {
                        return@NotePasswordBinder
                    }
                    val view = passwordContainer.getChildAt(passwordIndex - 1)
                    view.isSelected = false
                    passwordIndex--
                }
            )
        )

        numberList.adapter = adapter
        // 添加行间距和列间距
        numberList.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                DimenUtils.dp2px(28),
                DimenUtils.dp2px(36)
            )
        )

        // The dot count set here is the password length, since both handlers compare against
        // childCount. Each dot is 12dp, with 8dp between neighbours.
        repeat(4) {
            val view = View(ctx)
            view.background = ContextCompat.getDrawable(ctx, R.drawable.ccd4f8_6275ce_circle_stroke)
            val layoutParams =
                LinearLayout.LayoutParams(DimenUtils.dp2px(12), DimenUtils.dp2px(12))
            // 第一个视图不需要左边距
            if (it != 0) {
                layoutParams.marginStart = DimenUtils.dp2px(8)
            }
            passwordContainer.addView(view, layoutParams)
        }
    }

    /**
     * The next tap starts at the first dot again with an empty digit list.
     */
    fun reset() {
        passwordDigits.clear()
        passwordIndex = 0
    }
}
