/*
 * RichEditor web view for card editing that adds a sized image insert and claims touch gestures
 * from a scrolling parent until horizontal scrolling reaches an edge.
 */
package com.solnevik.schedule.widgets.anki

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import com.solnevik.schedule.widgets.anki.richeditor.RichEditor
import org.json.JSONObject

class AnkiEditorWebView : RichEditor {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.webViewStyle)


    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context,attrs,defStyle){
        val setting =settings
        // Lets the page load file-based URLs, such as those passed to insertImageW.
        setting.allowFileAccess =true
    }

    fun insertImageW(url: String, alt: String, width: Int, fileName: String) {
        exec("javascript:RE.prepareInsert();")
        // url and alt are HTML-escaped and then JSON-quoted into JavaScript string literals; width
        // goes in as a single-quoted string, and fileName is only JSON-quoted.
        exec("javascript:RE.insertImageW(" + JSONObject.quote(TextUtils.htmlEncode(url)) + ", " + JSONObject.quote(TextUtils.htmlEncode(alt)) + ",'" + width + "'," + JSONObject.quote(fileName) + ");")
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // When horizontal scroll is clamped at an edge, the parent may intercept again, which
        // undoes the claim made on ACTION_DOWN.
        if(clampedX){
            parent.requestDisallowInterceptTouchEvent(false)
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)

    }



}
