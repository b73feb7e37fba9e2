/*
 * Shows a text with one substring painted in a highlight color, and shortens it with "..." when it
 * overflows maxLines so that the highlighted substring stays visible where possible.
 * setHighLightText stores the substring in the view tag and defers the work with post, because
 * line ends can only be read once the layout exists. The deferred block picks a truncation case
 * and then colors the first match in the final string. The highlight color and an optional stroke
 * mode come from styled attributes that are read once, at construction.
 */
package com.solnevik.schedule.widgets.anki

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.solnevik.schedule.R

import app.push.EventTracker

import kotlin.math.ceil

/**
 * 高亮显示文字的TextView
 */
class HighLightTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    /**
     * Stroke mode read from styled attribute index 1; only the value 1 changes the paint.
     */
    private var newTextStyle = 0
    private var highLightColor = Color.WHITE
    /**
     * Thickens glyphs by giving the view's own paint a 0.9 stroke width and the FILL_AND_STROKE
     * style, so the change affects every later draw of this view.
     */
    private fun textStyleNew() {
        if (newTextStyle == 1) {//描边效果
            var paint = getPaint()
            paint.strokeWidth = 0.9f// 描边宽度
            paint = getPaint()
            paint.style = Paint.Style.FILL_AND_STROKE// 描边种类
        }
    }


    fun setHighLightText(fullText: String, highLightText: String) {
        text = fullText
        tag = highLightText//此处用于后续处理：需要高亮的文字内容
        post {//由于setText时无法立马获取到Layout，因此使用post在Layout绘制完成后立马获取
            var str = text.toString()
            //如果文本有多行显示，则需要增加"..."
            if (layout.lineCount > maxLines) {
                //最后一个显示行的末尾索引
                val lineEnd = layout.getLineEnd(maxLines - 1)
                // Truncation here follows the tag, while the span below uses the highLightText
                // argument captured by the lambda; both hold the same string unless the tag is
                // replaced before the posted block runs.
                if (tag is String && (tag as String).isNotEmpty()) {
                    //获取高亮单词开始（startHighLight）与最后（endHightLight）的索引
                    val startHighLight = str.indexOf(tag as String)
                    val endHighLight = startHighLight + (tag as String).length
                    //情况一：如果高亮单词的末尾<=显示行的末尾，则直接增加“...”
                    if (lineEnd >= endHighLight) {
                        try {
                            // Cuts the text three characters before the last visible line end to
                            // make room for the ellipsis; if substring throws, the error is logged
                            // and str stays whole.
                            str = str.substring(0, lineEnd - 3) + "..."
                        } catch (e: java.lang.Exception) {
                            EventTracker.instance.logCustomError(
                                "" + e.message + "-str=$str" + "-star=0-end" +
                                        "=${lineEnd - 3}", "HighLightTextView1"
                            )
                        }

                    } else {//情况二：如果高亮单词末尾>显示行的末尾，则需要将高亮单词显示完全
                        //（1）取出显示行末尾到高亮单词末尾之间的文字
                        val startShow = (endHighLight - (endHighLight - lineEnd))
                        // startShow works out to lineEnd, so this is the part of the highlight
                        // past the visible area; if substring throws, the whole string is used
                        // instead.
                        val highLightPart = try {
                            str.substring(startShow, endHighLight)
                        } catch (e: java.lang.Exception) {
                            EventTracker.instance.logCustomError(
                                "" + e.message + "-str=" + str + "-star=" + startShow +
                                        "-end=" + endHighLight, "HighLightTextView2"
                            )
                            str
                        }
                        //（2）把这段文字+"..."的宽度算出来
                        val textViewLen = paint.measureText(highLightPart) + paint.measureText("...")
                        // First guess of how many leading characters to drop, treating each
                        // character as one textSize wide; e.g. a hidden part of 100px plus an
                        // ellipsis of 30px at textSize 40 gives ceil(130/40) = 4.
                        var endShow = ceil(textViewLen / paint.textSize).toInt()
                        var showPart = try {
                            str.substring(0, endShow)
                        } catch (e: java.lang.Exception) {
                            EventTracker.instance.logCustomError(
                                "" + e.message + "-str=" + str + "-star=0-end=" +
                                        "" + endShow, "HighLightTextView3"
                            )
                            str
                        }

                        // 找到从0开始的单词长度，使其>等于开始时的长度，此时的索引有偏差，需要增加偏移量
                        while (paint.measureText(showPart) < textViewLen) {
                            // Grows the prefix one character at a time until it is at least as
                            // wide as the hidden part plus the ellipsis, which corrects the guess.
                            endShow++
                            showPart = try {
                                str.substring(0, endShow)
                            } catch (e: java.lang.Exception) {
                                EventTracker.instance.logCustomError(
                                    "" + e.message + "-str=" + str + "-star=0-end=" +
                                            "" + endShow, "HighLightTextView4"
                                )
                                str
                            }
                        }

                        //（3）"..."+从endShow开始到末尾的文字
                        try {
                            str = str.substring(endShow)
                        } catch (e: java.lang.Exception) {
                            EventTracker.instance.logCustomError(
                                "" + e.message + "-str=" + str + "-end=$endShow",
                                "HighLightTextView5"
                            )
                        }
                        // Dropping that prefix and adding a leading "..." shifts the text so that
                        // the end of the highlight fits inside the visible lines.
                        str = "..." + str
                    }
                }

                //如果没有设置高亮单词的tag，那么则不判断高亮单词所在行内容，多行的话，显示前maxLines行
                else {
                    try {
                        // Without a highlight tag, only the first maxLines lines are kept, minus
                        // three characters for the ellipsis; on failure the untruncated text is
                        // used.
                        str = text.subSequence(0, lineEnd - 3).toString() + "..."
                    } catch (e: java.lang.Exception) {
                        EventTracker.instance.logCustomError(
                            "" + e.message + "-str=" + text.toString() + "-star" +
                                    "=0-end=" + (lineEnd - 3), "HighLightTextView6"
                        )
                        str = text.toString()
                    }
                }
            }

            val style = SpannableString(str)
            // indexOf finds only the first occurrence and returns -1 when the substring was cut
            // away or is absent, in which case the plain string is set.
            val highLightStart = str.indexOf(highLightText)
            val highLightEnd = highLightStart + highLightText.length
            val colorSpan = ForegroundColorSpan(highLightColor)
            if (highLightStart != -1) { //在此设置高亮部分的单词
                style.setSpan(colorSpan, highLightStart, highLightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = style
            } else {
                text = str
            }
        }
    }

    init {
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.HighLightTextView)
        highLightColor =
            typeArray.getColor(0, Color.WHITE)
        newTextStyle =
            typeArray.getInteger(1, 0) //描边方案，默认不描边
        // Runs after the property initializers above, so newTextStyle already holds the attribute
        // value when the paint is configured.
        textStyleNew()
        typeArray.recycle()
    }
}
