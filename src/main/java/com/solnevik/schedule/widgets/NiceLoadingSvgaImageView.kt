/*
 * SVGA image view that, after it has been detached once, decodes the loading.svga asset again on
 * each later attach and starts playing it. The first attach loads nothing here. hasRecycled marks
 * the detach and is never reset, so every reattach decodes the asset again.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import app.push.ToastHelper
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class NiceLoadingSvgaImageView : SVGAImageView {
    private var hasRecycled = false
    val attributeSet: AttributeSet?

    constructor(ctx: Context, attributeSet: AttributeSet?) : super(ctx, attributeSet) {
        this.attributeSet = attributeSet
    }

    private fun loadAnim() {
        // Decoding is asynchronous: on completion the result is wrapped in a drawable with an
        // empty dynamic entity and played, and on failure a long toast is shown.
        SVGAParser.shareParser().decodeFromAssets("loading.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {
                ToastHelper.instance.showLongToast("")
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                setImageDrawable(drawable)
                startAnimation()
            }
        })
    }

    private fun loadAttrs() {
        loadAnim()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasRecycled) {
            loadAttrs()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hasRecycled = true
    }


}
