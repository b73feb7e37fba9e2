/*
 * Holds a fixed list of hex color strings and looks them up by position. An index outside the list
 * gives an empty string from getColorHex and white from getColor.
 */
package app.push

import android.graphics.Color

object ColorPalette {

    /**
     * 22 entries, so valid indexes are 0..21. For example, index 22 or -1 falls back. "#ACE774"
     * appears twice.
     */
    private val COLORS = listOf(
        "#FF938A", "#FFB571", "#FED56D", "#ACE774", "#91C5F3", "#B7AAFF",
        "#8BDAAF", "#A7D678", "#FF82B3", "#D691FF", "#FFB77D", "#ACE774",
        "#97DED7", "#71C3FF", "#E39AE8", "#74CDE7",
        "#CEEA70", "#91ABFE", "#FFA07D", "#7889DC",
        "#799E41", "#FCC78B"
    )

    fun getColorHex(index: Int): String {
        val size = COLORS.size
        return if (0 <= index && index < size) COLORS[index] else ""
    }

    fun getColor(index: Int): Int {
        val size = COLORS.size
        return if (0 <= index && index < size)
            Color.parseColor(COLORS[index])
        else
            Color.WHITE
    }

    /**
     * Hands out the backing list itself, not a copy.
     */
    fun getColors(): List<String> {
        return COLORS
    }
}
