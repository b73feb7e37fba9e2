/*
 * Builds a floating editing bar that holds two panels: one with font options and one with colors.
 * It also toggles which panel is visible. setEditor must be called once before anything else. It
 * creates both panels and gives the EditorDirector to every font and color child. It also assigns
 * the panel ids that moreConfig and showColor look up. Those two methods also show or hide the
 * parent view, so repeating a call on the panel already showing collapses the whole bar. The
 * config and color lists filled in init decide how many children each panel gets.
 */
package com.solnevik.schedule.widgets.anki

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import app.format.DimenUtils
import com.solnevik.schedule.R
import t.ext.hideView
import t.ext.showView

class StudyCardConfigFlotViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Groups of font option numbers. Each inner list becomes one LittleConfigGroupView, and each
     * number becomes the tag of one FontConfigView.
     */
    private val config: MutableList<List<Int>>
    /**
     * Colors offered in the color panel, one ColorView per entry, kept in this order.
     */
    private val color: MutableList<Int>

    /**
     * Only direct children are visited. The panels added by setEditor are direct children, but the
     * font and color views nested inside them are not reached by this loop.
     */
    fun checkSelect(res: Int) {
        children.forEach {
            if (it is AnkiCardEditImpl) {
                it.checkSelect(res)
            }
        }
    }

    /**
     * Toggles the font panel. If the parent is hidden, it opens the parent on the font panel. If
     * the font panel is already showing, it hides the parent. Otherwise it swaps from the color
     * panel to the font panel. Both lookups find views only after setEditor has added the panels.
     */
    fun moreConfig() {
        val fontConfigLayout = findViewById<View>(R.id.anki_edit_font_config)
        val fontColorLayout = findViewById<View>(R.id.anki_edit_color)
        if ((this.parent as? View)?.visibility == View.GONE ) {
            (this.parent as? View)?.showView()
            fontConfigLayout.showView()
            fontColorLayout.hideView()
        }else {
            if (fontConfigLayout.visibility == View.VISIBLE) {
                (this.parent as? View)?.hideView()
            } else {
                fontConfigLayout.showView()
                fontColorLayout.hideView()
            }
        }
    }

    init {


        var stateColor = ColorStateList.valueOf(Color.parseColor("#F6F6F6"))
        var gradientDrawable = GradientDrawable()
        gradientDrawable!!.setColor(stateColor)
        background = gradientDrawable
        color = ArrayList<Int>().apply {
            add(Color.parseColor("#333333"))
            add(Color.parseColor("#F97062"))
            add(Color.parseColor("#FF9832"))
            add(Color.parseColor("#FFB932"))
            add(Color.parseColor("#49CE5C"))
            add(Color.parseColor("#B9B5B1"))
        }
        // Option numbers 4 to 18 are split into six groups of two or three, and addFontConfig
        // preselects number 5.
        config = ArrayList<List<Int>>().apply {

            add(arrayListOf(4, 5, 6))
            add(arrayListOf(7, 8, 9))
            add(arrayListOf(10, 11))
            add(arrayListOf(12, 13))
            add(arrayListOf(14, 15))
            add(arrayListOf(16, 17, 18))

        }
    }

    /**
     * The font panel is added before the color panel, so the color panel is drawn on top in this
     * FrameLayout. Both panels start visible until moreConfig or showColor hides one of them.
     */
    fun setEditor(director: EditorDirector) {
        addFontConfig(director);
        addColorConfig(director)

    }

    /**
     * Mirror of moreConfig for the color panel. A second call while the color panel is visible
     * hides the parent, and a call while the font panel is showing swaps to colors.
     */
    fun showColor() {
        val fontConfigLayout = findViewById<View>(R.id.anki_edit_font_config)
        val fontColorLayout = findViewById<View>(R.id.anki_edit_color)

        if ((this.parent as? View?)?.visibility == View.GONE ) {
            (this.parent as? View)?.showView()
            fontConfigLayout.hideView()
            fontColorLayout.showView()
        }else {
            if (fontColorLayout.visibility == View.VISIBLE) {
                (this.parent as? View?)?.hideView()
            } else {
                fontConfigLayout.hideView()
                fontColorLayout.showView()
            }
        }
    }

    private fun addColorConfig(editDirector: EditorDirector) {
        val target = StudyCardBaseFlotViewGroup(context).apply {
            id = R.id.anki_edit_color
        }

        val configGroupView = LittleConfigGroupView(context)
        // With six colors, index 0 gets 10dp start and 2dp end, indexes 1 to 4 get 2dp on both
        // sides, and index 5 gets 2dp start and 10dp end, giving the row wider outer padding.
        for (index in 0..color.lastIndex) {
            val childColorView = ColorView(context).apply {
                setEdDirector(editDirector)
            }
            val linearLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            // The last-index check runs first, so a one-entry list would get the 10dp end margin
            // instead of the 10dp start margin.
            if (index == color.lastIndex) {
                linearLayoutParams.marginEnd = DimenUtils.dp(10)
                linearLayoutParams.marginStart = DimenUtils.dp(2)
            } else if (index == 0) {
                linearLayoutParams.marginEnd = DimenUtils.dp(2)
                linearLayoutParams.marginStart = DimenUtils.dp(10)
            } else {
                linearLayoutParams.marginEnd = DimenUtils.dp(2)
                linearLayoutParams.marginStart = DimenUtils.dp(2)
            }
            configGroupView.addView(childColorView, linearLayoutParams)
            childColorView.showColor = color[index]
        }
        target.addView(
            configGroupView, LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        target.showView()
        // The color panel is inset 7dp from the start, fixed at 35dp high, and centered vertically
        // in the bar.
        addView(target, LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT).apply {
            height = DimenUtils.dp(35)
            gravity = Gravity.CENTER_VERTICAL
            marginStart  = DimenUtils.dp(7)
        })
    }

    private fun addFontConfig(editDirector: EditorDirector) {

        val target = StudyCardBaseFlotViewGroup(context).apply {
            id = R.id.anki_edit_font_config
            gravity = Gravity.CENTER_VERTICAL
        }
        // Each config group becomes its own segment in the font panel, placed 12dp after the
        // previous one.
        for (list in config) {
            val configGroupView = LittleConfigGroupView(context).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            for (index in 0..list.lastIndex) {
                val linearLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                // Only the ends of a group get padding. For [4, 5, 6], tag 4 gets 6dp start, tag 5
                // gets none, and tag 6 gets 6dp end. A single-entry group would take only the
                // first branch.
                if (index == 0) {
                    linearLayoutParams.marginStart = DimenUtils.dp(6)
                    linearLayoutParams.marginEnd = 0
                } else if (index == list.lastIndex) {
                    linearLayoutParams.marginEnd = DimenUtils.dp(6)
                    linearLayoutParams.marginStart = 0
                } else {
                    linearLayoutParams.marginStart = 0
                    linearLayoutParams.marginEnd = 0
                }

                var childFontView = FontConfigView(context)
                // The child tagged 5 is the only option that starts selected.
                if (list[index] == 5) {
                    childFontView.select()
                }
                childFontView.setEdDirector(editDirector)
                // The option number is stored as the view's tag, and it is the only value that
                // tells the font children apart here.
                childFontView.tag = list[index]
                // The flag is true when the bit at the tag's position is set in the fixed mask. It
                // is assigned once per child, so the group keeps the value computed for its last
                // tag.
                configGroupView.childIsConflict = ((0x42840 and (1 shl list[index])) != 0)
                configGroupView.addView(childFontView, linearLayoutParams)
            }
            target.addView(configGroupView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                marginStart  = DimenUtils.dp(12)
                gravity = Gravity.CENTER_VERTICAL
            })
        }

        target.showView()
        addView(target, LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT).apply {
            height = DimenUtils.dp(35)
            gravity = Gravity.CENTER_VERTICAL
        })
    }

    /**
     * Like checkSelect, this reaches only direct children that implement AnkiCardEditImpl. The
     * ColorView and FontConfigView instances inside the panels keep the director given by
     * setEditor.
     */
    fun updateAllChildDirector(director: EditorDirector) {

        children.forEach {
            if (it is AnkiCardEditImpl) {
                it.setEdDirector(director)
            }
        }

    }
}
