/*
 * Compresses a bitmap either into a Base64 string or into a file. Both default to PNG at quality
 * 100.
 */
package t.ext

import android.graphics.Bitmap
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Bitmap.toBase64(quality: Int = 100, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    compress(format, quality, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()
    // Base64.DEFAULT inserts line breaks into long output, so the returned string can contain
    // newlines.
    return String(Base64.encode(byteArray, Base64.DEFAULT))
}

@Throws(IOException::class)
fun Bitmap.saveToFile(path: String, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG, quality: Int = 100) {
    val file = File(path)
    val fileOutputStream = FileOutputStream(file)
    try {
        this.compress(format, quality, fileOutputStream)
        fileOutputStream.flush()
    } finally {
        fileOutputStream.close()
    }
}
