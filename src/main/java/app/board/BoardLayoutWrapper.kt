/*
 * Holds one selectable board layout option with normal and selected drawables.
 */
package app.board

data class BoardLayoutWrapper(
    var select: Boolean,
    val drawable: Int,
    val selectDrawable: Int,
    val name: String,
    val id: Int
)
