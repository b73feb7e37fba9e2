/*
 * Contract between formatting toolbar views and EditorDirector, with Int codes naming each
 * formatting action. Views report their code through getConfigType, and those that react to clicks
 * pass select and unSelect on to the director given by setEdDirector.
 */
package com.solnevik.schedule.widgets.anki

interface AnkiCardEditImpl{

    companion object {
        const val NULL=-1
        const val TEXT_BOLD = 1
        const val FONT_MORE = 2
        const val TEXT_COLOR = 3
        const val TEXT_LITTLE = 4
        const val TEXT_MIDDLE = 5
        const val TEXT_MAX = 6
        const val TEXT_I = 7
        const val TEXT_U = 8
        const val TEXT_D = 9
        const val TEXT_RB = 10
        const val TEXT_RT = 11
        const val TEXT_LIST_NO = 12
        const val TEXT_LIST_S = 13
        const val TEXT_SHRINK_NOT = 14
        const val TEXT_SHRINK = 15
        const val TEXT_ALIGN_LEFT = 16
        const val TEXT_ALIGN_CENTER = 17
        const val TEXT_ALIGN_RIGHT = 18

        /**
         * 插入图片
         */
        const val INSERT_PIC = 19
        const val CAMERA = 20
    }

    /**
     * 选择事件处理
     */
    fun select()

    /**
     * 取消选择
     */
    fun unSelect()
    /**
     * res is a bitmask in which bit (1 shl code) marks that code as active; every code here is
     * below 32, so each bit fits an Int.
     */
    fun checkSelect(res :Int)
    /**
     * 设置管理者
     */
    fun setEdDirector(director:EditorDirector)

    /**
     * 获取颜色
     */
    fun getColor():Int

    fun getConfigType():Int

    fun selected():Boolean;
}
