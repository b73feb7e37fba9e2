/*
 * Groups four string constants for the payment package in one object.
 */
package app.pay

object PayConstants {
    const val emptyFirst = ""
    const val emptySecond = ""
    const val emptyThird = ""
    const val emptyFourth = ""
}
