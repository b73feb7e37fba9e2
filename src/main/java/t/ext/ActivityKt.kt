/*
 * Starts an Activity from its Kotlin class, using an explicit Intent with no extras or flags.
 */
package t.ext

import android.app.Activity
import android.content.Intent
import kotlin.reflect.KClass

fun <T : Activity> Activity.startActivity(clazz: KClass<T>) {
    val intent = Intent(this, clazz.java)
    this.startActivity(intent)
}
