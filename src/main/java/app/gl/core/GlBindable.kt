package app.gl.core

/**
 * A GL object that is made current with bind and released with unbind.
 */
interface GlBindable {
    fun bind()

    fun unbind()
}

/**
 * Runs block with this object bound, and unbinds it afterwards even when block throws.
 */
inline fun <T> GlBindable.action(block: () -> T): T {
    bind()
    try {
        return block()
    } finally {
        unbind()
    }
}
