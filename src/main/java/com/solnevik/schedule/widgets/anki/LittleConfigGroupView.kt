/*
 * Lays out its children in a horizontal row with rounded corners and a 1dp grey border, and takes
 * part in the AnkiCardEditImpl contract only as a container. It reports itself as never selected,
 * with the color black and config type -1. It passes selection checks and the editor director down
 * to those direct children that implement the interface.
 */
package com.solnevik.schedule.widgets.anki

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.view.children

import app.format.DimenUtils

class LittleConfigGroupView(
    context: Context, attrs: AttributeSet?,
    defStyle: Int
) : LinearLayout(context, attrs, defStyle), AnkiCardEditImpl {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    var childIsConflict = false


    init {
        orientation = HORIZONTAL
        background = GradientDrawable().apply {
            cornerRadius = DimenUtils.dp(3).toFloat()
            setStroke(DimenUtils.dp(1), Color.parseColor("#D7D7D7"))
        }

    }

    override fun getColor(): Int {
        return Color.BLACK
    }

    override fun getConfigType(): Int {
        return -1
    }

    override fun select() {
    }

    override fun unSelect() {
    }

    override fun selected(): Boolean {
        return false;
    }

    /**
     * Only direct children are visited; a deeper view is reached only if the child between them
     * forwards the call in turn.
     */
    override fun checkSelect(res: Int) {
        children.forEach {
            if (it is AnkiCardEditImpl) {
                it.checkSelect(res)
            }
        }

    }

    override fun setEdDirector(director: EditorDirector) {
        children.forEach {
            if (it is AnkiCardEditImpl) {
                it.setEdDirector(director)
            }
        }
    }


}
