/*
 * Title bar that inflates common_title into itself and exposes methods that set the title, the
 * background color, a back action and a right-side action. The right side shows either the image
 * or the text: each right-click method hides one view and shows the other, so the last call
 * decides which one appears. The right-side clicks go through setClickDebounced. Several setters
 * return the view so calls can be chained.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.schedule.R
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.visible

/**
 * Needs a non-null AttributeSet, so it is built with attributes, as during layout inflation.
 */
class CommonTitleView(ctx: Context, attr: AttributeSet):LinearLayout(ctx,attr) {
    init {
        // The layout is attached directly to this LinearLayout, so the ids used below are looked
        // up among its children.
        inflate(ctx, R.layout.common_title,this)
    }

    fun onBack(back:()->Unit):CommonTitleView{
        // Setting a new listener replaces any earlier back action.
        findViewById<ImageView>(R.id.back_image).setOnClickListener {
            back()
        }
        return this
    }

    fun onRightImgClick(rightClick:(View)->Unit){
        val rightText = findViewById<TextView>(R.id.tv_right_text)
        // Hides the text view and shows the image, so only the image acts as the right-side
        // action.
        rightText.gone()
        val imageView = findViewById<ImageView>(R.id.more_image)
        imageView.visible()
        imageView.setClickDebounced {
            rightClick(it)
        }
    }

    fun onRightTextClick(rightText: String, rightClick:()->Unit){
        val imageView = findViewById<ImageView>(R.id.more_image)
        imageView.gone()
        val rightTextView = findViewById<TextView>(R.id.tv_right_text)
        rightTextView.visible()
        rightTextView.text =rightText
        rightTextView.setClickDebounced {
            rightClick()
        }
    }

    /**
     * This is like the other overload but also styles the text. setTextSize(Float) takes scaled sp
     * units.
     */
    fun onRightTextClick(rightText: String,textSize:Float,textColor:Int, rightClick:()->Unit){
        val imageView = findViewById<ImageView>(R.id.more_image)
        imageView.gone()
        val rightTextView = findViewById<TextView>(R.id.tv_right_text)
        rightTextView.visible()
        rightTextView.text =rightText
        rightTextView.setTextSize(textSize)
        rightTextView.setTextColor(textColor)
        rightTextView.setClickDebounced {
            rightClick()
        }
    }

    fun setRightImg(res:Int):CommonTitleView{
        findViewById<ImageView>(R.id.more_image).setImageResource(res)
        return this
    }

    fun setTitle(title: String):CommonTitleView{
        findViewById<TextView>(R.id.title_tv).text = title
        return this
    }

    fun setTitleBackgroundColor(color:Int):CommonTitleView{
        findViewById<ConstraintLayout>(R.id.root_conslayout).setBackgroundColor(color)
        return this
    }
}
