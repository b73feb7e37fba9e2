/*
 * Handles the decode result for one image view. On success it wraps the video entity in a drawable
 * with an empty dynamic entity, plays it in an endless loop and stores it in the view's tag for
 * reuse. On failure it shows a long toast.
 */
package app.partner.adapter

import app.push.ToastHelper
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaLoadCallback (private val svgaImage: SVGAImageView): SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val dynamicEntity = SVGADynamicEntity()
        val drawable = SVGADrawable(videoItem, dynamicEntity)
        svgaImage.setImageDrawable(drawable)
        svgaImage.loops = -1
        svgaImage.startAnimation()
        // Cache the drawable so a reattached view can resume without reparsing
        svgaImage.tag = drawable
    }

    override fun onError() {
        ToastHelper.showLongToast("")
    }
}
