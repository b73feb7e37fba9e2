/*
 * Reads a whole asset into a UTF-8 string, using available() as the buffer size and a single read
 * call.
 */
package app.format

import android.content.Context
import java.io.IOException
import java.io.InputStream

fun Context.readAssetsFile(fileName: String): String {
    var json: String? = null
    var `is`: InputStream? = null
    try {
        `is` = resources.assets.open(fileName)
        val size = `is`.available()
        val buffer = ByteArray(size)
        `is`.read(buffer)
        json = String(buffer, Charsets.UTF_8)
    } catch (e: IOException) {
        e.printStackTrace()
    }finally {
        try {
            `is`!!.close()
        }catch (e : IOException){
            e.printStackTrace()
        }
    }
    // After a failed open or read, a !! here or in finally throws rather than returning.
    return json!!
}
