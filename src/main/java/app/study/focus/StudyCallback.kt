/*
 * Async result contract: an error with an integer state, or a nullable success value.
 */
package app.study.focus

interface StudyCallback<T> {
    fun onError(throwable: Throwable, state: Int)
    fun onSuccess(t: T?)
}
