/*
 * Singleton (String) -> Unit that ignores every string passed in.
 */
package app.dialog

/**
 * 接收字符串但不做任何处理的空回调
 */
object EmptyStringCallback : (String) -> Unit {
    override fun invoke(text: String) { }
}
