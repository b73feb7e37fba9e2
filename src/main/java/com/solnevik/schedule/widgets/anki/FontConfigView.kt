/*
 * Toolbar toggle for one formatting type, read from an Int tag. A first click selects: the type
 * goes to the EditorDirector and the director applies it. Inside a conflicting
 * LittleConfigGroupView, every sibling FontConfigView is also shown unselected. A second click
 * deselects unless the type is a size or an alignment. checkSelect mirrors an external bitmask,
 * and the EditorStyles icon, with its word drawn over it, follows the selected state.
 */
package com.solnevik.schedule.widgets.anki

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import app.editor.EditorStyles
import app.format.DimenUtils
import t.ext.setClickDebounced

 class  FontConfigView : AppCompatImageView, AnkiCardEditImpl {
    private var director: EditorDirector? = null
    private var select = false
    var type = AnkiCardEditImpl.INSERT_PIC
    /**
     * Bitmask of types whose second click keeps them selected, with one bit (1 shl type) per type.
     */
    private var secondClickDoNotCancel = 0
    private var noSelectedState = 0
    private var helper:EditorStyles?=null
    // The icons are one-colour placeholders: each square carries the word of its style.
    private val words = mapOf(AnkiCardEditImpl.TEXT_LITTLE to "小字", AnkiCardEditImpl.TEXT_MIDDLE to "中字",
        AnkiCardEditImpl.TEXT_MAX to "大字", AnkiCardEditImpl.TEXT_I to "斜体", AnkiCardEditImpl.TEXT_U to "下划线",
        AnkiCardEditImpl.TEXT_D to "删除线", AnkiCardEditImpl.TEXT_RB to "下标", AnkiCardEditImpl.TEXT_RT to "上标",
        AnkiCardEditImpl.TEXT_LIST_NO to "编号", AnkiCardEditImpl.TEXT_LIST_S to "符号", AnkiCardEditImpl.TEXT_SHRINK_NOT to "减缩进",
        AnkiCardEditImpl.TEXT_SHRINK to "加缩进", AnkiCardEditImpl.TEXT_ALIGN_LEFT to "左对齐",
        AnkiCardEditImpl.TEXT_ALIGN_CENTER to "居中", AnkiCardEditImpl.TEXT_ALIGN_RIGHT to "右对齐")
    private val wordPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = DimenUtils.dpToPx(11).toFloat(); textAlign = Paint.Align.CENTER }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attr: AttributeSet) : this(context, attr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Sets bits 4, 5, 6, 16, 17 and 18, which are the three sizes and the three alignments.
        secondClickDoNotCancel =secondClickDoNotCancel or (1 shl AnkiCardEditImpl.TEXT_LITTLE) or (1 shl AnkiCardEditImpl.TEXT_MIDDLE)or (1 shl AnkiCardEditImpl.TEXT_MAX)or (1 shl AnkiCardEditImpl.TEXT_ALIGN_RIGHT)or (1 shl AnkiCardEditImpl.TEXT_ALIGN_CENTER)or (1 shl AnkiCardEditImpl.TEXT_ALIGN_LEFT)
        // Both indent types, bits 14 and 15 (mask 49152), always show the normal icon.
        noSelectedState =noSelectedState or(1 shl AnkiCardEditImpl.TEXT_SHRINK_NOT) or (1 shl AnkiCardEditImpl.TEXT_SHRINK)
        helper= EditorStyles()
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setClickDebounced {
            if (!select) {
                select()
                return@setClickDebounced
            }
            if (!secondClickDoNotCancel()) {
                unSelect()
            }
        }
    }

    /**
     * Clears only the local flag and the icon; neither the director nor its currentType is
     * touched.
     */
    private fun justShowNotSelect() {
        select = false
        setShowImage()
    }

    /**
     * 第二次点击是否不取消选择
     */
    private fun secondClickDoNotCancel(): Boolean {
        // An untagged view gives -1, and shl uses only the low five bits, so the test checks bit
        // 31, which this mask never sets.
        return secondClickDoNotCancel and (1 shl getConfigType()) != 0
    }

    private fun setSelect(s: Boolean) {
        // This runs on every state change, checkSelect included, so currentType ends up as the
        // type of the last view updated.
        director?.currentType = getConfigType()
        select= s
        setShowImage()
    }

    /**
     * 根据类型和选中状态设置图标
     */
    private fun setShowImage() {
        if(noSelectedState and (1 shl getConfigType()) != 0){
            setImageResource(helper!!.normalIcon(getConfigType()))
            return
        }
        if (select) {
            setImageResource(helper!!.selectedIcon(getConfigType()))
        } else {
            setImageResource(helper!!.normalIcon(getConfigType()))
        }
    }

    override fun checkSelect(res: Int) {
        if (res and (1 shl getConfigType()) != 0) {
            setSelect(true)
        }else{
            setSelect(false)
        }
    }

    override fun getConfigType(): Int {
        val tag=tag
        return when(tag){
            is Int->tag
            else ->-1
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // ascent is negative, so (height - ascent - descent) / 2 centres the glyphs. For example,
        // height 80, ascent -20 and descent 6 give a baseline of 47. Types without a word draw an
        // empty string.
        canvas.drawText(words[getConfigType()] ?: "", width / 2f, (height - wordPaint.ascent() - wordPaint.descent()) / 2, wordPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(DimenUtils.dpToPx(40),DimenUtils.dpToPx(40))
    }

    override fun getColor(): Int {
        return 0
    }

    override fun select() {
        // setSelect runs first so that director.select reads this view's type.
        setSelect(true)
        director?.select()
        if(parent is LittleConfigGroupView && (parent as LittleConfigGroupView).childIsConflict){
            (parent as LittleConfigGroupView).children.forEach {
                // Siblings only change their look; the director gets no call for them.
                if(it!=this)
                (it as? FontConfigView)?.justShowNotSelect()
            }
        }
    }

    override fun unSelect() {
        setSelect(false)
        director?.unSelect()

    }

    override fun selected(): Boolean {
        return select
    }

    override fun setEdDirector(director: EditorDirector) {
        this.director=director
    }

     override fun setTag(tag: Any?) {
         super.setTag(tag)
         // The type comes from the tag, so a new tag needs a new icon.
         setShowImage()
     }

 }
