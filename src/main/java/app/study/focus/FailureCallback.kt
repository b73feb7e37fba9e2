/*
 * Declares one callback that reports a failure as an integer code with an optional throwable.
 */
package app.study.focus

interface FailureCallback {
    fun onFailure(code: Int,throwable: Throwable?)
}
