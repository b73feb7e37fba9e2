package app.gl.core

/** A GL object that is bound to the context while it is used, and unbound after. */
interface GlBindable {
    fun bind()

    fun unbind()
}

/** Binds this object, runs [block] and unbinds it again, also when [block] throws. */
inline fun <T> GlBindable.action(block: () -> T): T {
    bind()
    try {
        return block()
    } finally {
        unbind()
    }
}
