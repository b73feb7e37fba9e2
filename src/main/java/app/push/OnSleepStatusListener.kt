/*
 * Callback receiving a selected sex, which may be null, and a status.
 */
package app.push

interface OnSleepStatusListener {
    fun onSelected(sex: Int?, status: Int)
}
