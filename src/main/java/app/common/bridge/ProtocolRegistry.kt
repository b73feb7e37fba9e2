package app.common.bridge

/**
 * The JS bridges that a web page may talk to, by the name under which the page calls them
 * (App registers JsBridge as "protocol").
 */
object ProtocolRegistry {
    private val bridges = LinkedHashMap<String, Class<*>>()

    fun register(name: String, bridge: Class<*>) {
        bridges[name] = bridge
    }
}
