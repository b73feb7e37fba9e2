// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served here): a span of frames to play.
package com.opensource.svgaplayer.utils

class SVGARange(val location: Int, val length: Int)
