// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served here): told how an animation runs.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause()
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double)
}
