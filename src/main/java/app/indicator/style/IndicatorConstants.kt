/*
 * Declares three indicator style ids (0, 2, 4) in the nested Style object and again as companion
 * constants.
 */
package app.indicator.style

interface IndicatorConstants {

    object Style {
        const val FRIST = 0
        const val SECOND = 2
        const val THIRD = 4
    }
    companion object {

        //目前支持三种
        const val STYLE_FIRST = 0
        const val STYLE_SECOND = 2
        const val STYLE_THIRD = 4

        val STYLE_INSTANCE = Style
    }
}
