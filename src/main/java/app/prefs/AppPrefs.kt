package app.prefs

/**
 * The app's settings, one instance. Callers reach it as `AppPrefs.x`, `AppPrefs.instance.x` and
 * `AppPrefs.getInstance().x`; the settings themselves are in [PrefsStore].
 */
object AppPrefs : PrefsStore() {
    @JvmField
    val instance: AppPrefs = this

    @JvmStatic
    fun getInstance(): AppPrefs = this
}
