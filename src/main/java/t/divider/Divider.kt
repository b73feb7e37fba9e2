/*
 * Immutable divider settings with left and right padding, a color and a size, each with a default.
 */
package t.divider

data class Divider(
    val paddingLeft: Int = DEFAULT_PADDING_LEFT,
    val paddingRight: Int = DEFAULT_PADDING_RIGHT,
    val color: Int = DEFAULT_COLOR,
    val size: Int = DEFAULT_SIZE
) {
    companion object {
        const val DEFAULT_PADDING_LEFT = 0
        const val DEFAULT_PADDING_RIGHT = 0
        /**
         * As a Long, this hex literal is above Int.MAX_VALUE, so toInt keeps its low 32 bits and
         * yields a negative Int.
         */
        const val DEFAULT_COLOR = 0xFFCCCCCC.toInt()
        const val DEFAULT_SIZE = 1
    }
}
