/*
 * Contract for a component that receives a list of items through setData.
 */
package app.schedule.signin.ui

interface DataReceiver<T> {
    fun setData(data: List<T>)
}
