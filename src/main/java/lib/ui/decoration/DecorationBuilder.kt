package lib.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds a decoration that puts gaps (in px) only between items, none at the list's edges: in a
 * grid, horizontalSpacing between columns and verticalSpacing between rows; in a linear list, the
 * spacing of its orientation between neighbours.
 */
class DecorationBuilder {
    private var horizontal = 0
    private var vertical = 0

    fun horizontalSpacing(px: Int) = apply { horizontal = px }

    fun verticalSpacing(px: Int) = apply { vertical = px }

    fun build(): RecyclerView.ItemDecoration = SpacingDecoration(horizontal, vertical)

    private class SpacingDecoration(private val horizontal: Int, private val vertical: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            when (val lm = parent.layoutManager) {
                is GridLayoutManager -> {
                    val span = lm.spanCount
                    val column = position % span
                    // Each column gives up an equal share, so all cells keep the same width.
                    outRect.left = column * horizontal / span
                    outRect.right = horizontal - (column + 1) * horizontal / span
                    if (position >= span) outRect.top = vertical
                }
                is LinearLayoutManager -> if (position > 0) {
                    if (lm.orientation == RecyclerView.HORIZONTAL) outRect.left = horizontal else outRect.top = vertical
                }
            }
        }
    }
}
