// Stand-in for a class of the me.simple nm library that the code names only by its scrambled name (t.a.f.a.b);
// the library isn't served and what the call switches is unknown, so it keeps the flag and does nothing else.
package t.a.f.a

object b {
    @JvmStatic
    var flag = false
        private set

    @JvmStatic
    fun b(value: Boolean) {
        flag = value
    }
}
