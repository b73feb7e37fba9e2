/*
 * Applies a formatting action to the AnkiEditorWebView. Toolbar views write the action code to
 * currentType, and for colour also showColor, then call select, which maps the code to one editor
 * call. The remaining interface methods either do nothing or return a constant.
 */
package com.solnevik.schedule.widgets.anki

import android.graphics.Color

class EditorDirector(private val editor :AnkiEditorWebView) :AnkiCardEditImpl {

    /**
     * The starting value is INSERT_PIC, which select does not handle, so calling select before any
     * view sets a type changes nothing.
     */
    var currentType = AnkiCardEditImpl.INSERT_PIC
    var showColor = Color.parseColor("#333333")

    override fun select() {
        // Codes without a branch, such as FONT_MORE, INSERT_PIC, CAMERA and NULL, fall through
        // with no editor call. The three size codes map to font sizes 2, 3 and 4.
        when(currentType){
            AnkiCardEditImpl.TEXT_BOLD->{
                editor.setBold()
            }
            AnkiCardEditImpl.TEXT_LITTLE->{
                editor.setFontSize(2)
            }
            AnkiCardEditImpl.TEXT_MIDDLE->{
                editor.setFontSize(3)
            }
            AnkiCardEditImpl.TEXT_MAX->{
                editor.setFontSize(4)
            }
            AnkiCardEditImpl.TEXT_I->{
                editor.setItalic()
            }
            AnkiCardEditImpl.TEXT_U->{
                editor.setUnderline()
            }
            AnkiCardEditImpl.TEXT_D->{
                editor.setStrikeThrough()
            }
            AnkiCardEditImpl.TEXT_RB->{
                editor.setSubscript()
            }
            AnkiCardEditImpl.TEXT_RT->{
                editor.setSuperscript()
            }
            AnkiCardEditImpl.TEXT_COLOR->{
                editor.setTextColor(showColor)
            }
            AnkiCardEditImpl.TEXT_LIST_NO->{
                editor.setNumbers()
            }
            AnkiCardEditImpl.TEXT_LIST_S->{
                editor.setBullets()
            }
            AnkiCardEditImpl.TEXT_SHRINK_NOT->{
                editor.setOutdent()
            }
            AnkiCardEditImpl.TEXT_SHRINK->{
                editor.setIndent()
            }
            AnkiCardEditImpl.TEXT_ALIGN_LEFT->{
                editor.setAlignLeft()
            }
            AnkiCardEditImpl.TEXT_ALIGN_CENTER->{
                editor.setAlignCenter()
            }
            AnkiCardEditImpl.TEXT_ALIGN_RIGHT->{
                editor.setAlignRight()
            }


        }
    }


    override fun unSelect() {
        // Deselecting issues the same editor call that selecting does for the current type.
        select()
    }

    override fun checkSelect(res: Int) {

    }

    override fun setEdDirector(director:EditorDirector ) {

    }

    override fun getColor(): Int {
        return Color.BLACK
    }

    override fun getConfigType(): Int {
        return currentType
    }
    override fun selected(): Boolean {
       return false
    }

}
