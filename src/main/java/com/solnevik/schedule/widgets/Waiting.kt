/*
 * Declares the two calls that show and close a waiting indicator.
 */
package com.solnevik.schedule.widgets

interface Waiting {

    fun showWaiting()

    fun closeWaiting()

}
