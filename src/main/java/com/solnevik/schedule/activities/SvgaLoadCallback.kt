/*
 * Parse callback that plays a loaded SVGA animation in the given view, looping it without end, and
 * shows a toast if parsing fails.
 */
package com.solnevik.schedule.activities

import app.push.ToastHelper
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaLoadCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        // A fresh SVGADynamicEntity means no dynamic images or text are substituted.
        val svgaDrawable = SVGADrawable(videoItem, SVGADynamicEntity())
        view.setImageDrawable(svgaDrawable)
        view.loops = -1
        view.startAnimation()
    }

    override fun onError() {
        ToastHelper.showLongToast("")
    }
}
