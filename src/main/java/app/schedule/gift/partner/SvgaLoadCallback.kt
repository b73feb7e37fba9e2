/*
 * Receives the result of an SVGA parse. On success it wraps the entity in a drawable, sets it on
 * the view and starts playback. On each repeat it restarts only the range that begins at
 * startFrame and spans frameLength frames. A parse error shows a long toast.
 */
package app.schedule.gift.partner

import com.orhanobut.logger.Logger
import app.push.ToastHelper
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.SVGARange

class SvgaLoadCallback(val view:SVGAImageView, val startFrame: Int, val frameLength: Int):SVGAParser.ParseCompletion{

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        view.setImageDrawable(drawable)
        view.startAnimation()
        // The first playback covers the whole clip. The callback is attached right after it
        // starts, so the frame range applies only from the first repeat onward.
        view.callback = object : SVGACallback {
            override fun onPause() {

            }

            override fun onFinished() {
                Logger.d("sssssssssssssssssssssonFinished")
            }

            override fun onRepeat() {
                view.startAnimation(SVGARange(startFrame,frameLength))
            }

            override fun onStep(frame: Int, percentage: Double) {

            }

        }
    }

    override fun onError() {
        ToastHelper.showLongToast("")
    }
}
