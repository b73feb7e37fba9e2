/*
 * Names four kinds of drawable shape: rectangle, oval, single line and ring.
 */
package app.format

enum class ShapeType {
    RECTANGLE,
    OVAL,
    LINE, //单条直线
    RING,

}
