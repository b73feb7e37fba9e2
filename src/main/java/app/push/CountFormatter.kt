/*
 * Shortens counts: 1000–9999 become thousands with K (1500 gives "1.5K"), and 10000 and up become
 * ten-thousands with W.
 */
package app.push

object CountFormatter {
    fun formatCount(number: Int): String {
        return if (number in 1000..9999) {
            (number / 1000f).toString() + "K"
        } else if (number >= 10000) {
            (number / 10000f).toString() + "W"
        } else number.toString()
    }
}
