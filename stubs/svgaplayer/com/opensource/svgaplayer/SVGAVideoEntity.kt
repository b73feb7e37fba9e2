// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served here): a loaded animation. The SVGA frame format can't be read
// here, so an entity knows only where it came from and how many bytes it has; it plays as one placeholder frame.
package com.opensource.svgaplayer

class SVGAVideoEntity internal constructor(val source: String, val byteCount: Int) {
    var FPS = 20
        internal set
    var frames = 1
        internal set
}
