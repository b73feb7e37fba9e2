/*
 * Lays out its children in a plain horizontal row and acts as a container in the AnkiCardEditImpl
 * contract. It is never selected, reports black and config type -1, and forwards selection checks
 * and the editor director to direct children that implement the interface.
 */
package com.solnevik.schedule.widgets.anki

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.view.children

class StudyCardBaseFlotViewGroup(
    context: Context, attrs: AttributeSet?,
    defStyle: Int
) : LinearLayout(context, attrs, defStyle), AnkiCardEditImpl {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        orientation = HORIZONTAL
    }


    /**
     * The selection calls do nothing, so selection state lives only in the children reached by the
     * forwarding methods below.
     */
    override fun select() {
    }

    override fun unSelect() {
    }

    override fun selected(): Boolean {
        return false;
    }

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

    override fun getColor(): Int {
        return Color.BLACK
    }

    override fun getConfigType(): Int {
        return -1
    }


}
