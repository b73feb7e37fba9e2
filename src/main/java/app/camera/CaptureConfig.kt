/*
 * Holds mutable capture settings; size starts at zero, name empty, zoom and exposure at 1.
 */
package app.camera

class CaptureConfig {
    var width = 0
    var height = 0
    var name = ""
    var zoom = 1f
    var exposure = 1f

    companion object{
        fun create() = CaptureConfig()
    }
}
