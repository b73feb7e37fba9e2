/*
 * Exposes two methods to JavaScript in a WebView. getPreviewCardImg finds a card among the
 * provider's original cards and tries its front content, then its back. It returns the first image
 * it finds as a prefixed base64 data URL. The image file is read from previewFile/images under the
 * app data directory. An empty string means no card, no img tag or no file. saveBase64ToLocal
 * decodes a base64 image and saves it to the photo album.
 */
package app.push

import android.graphics.BitmapFactory
import android.util.Base64
import android.webkit.JavascriptInterface
import app.datetime.CardDataProvider
import app.study.cards.StudyPackageManager
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.App
import java.io.File
import okio.buffer
import okio.source

class WebPreviewBridge {

    /**
     * Uses only the first img tag. The result is prefix plus data URL, for example "front"
     * followed by "data:image/png;base64,..." and the encoded bytes. The contains("img") test
     * skips parsing for text that cannot hold the tag.
     */
    private fun embedImageBase64(html: String?, prefix: String, baseDir: File): String {
        if (html.isNullOrEmpty() || !html.contains("img")) return ""
        val imgTags = org.jsoup.Jsoup.parse(html).select("img")
        if (imgTags.isEmpty()) return ""
        val src = imgTags[0].attr("src")
        val imagesDir = File(baseDir.absolutePath + "/previewFile/images/")
        val imgFile = File(baseDir.absolutePath + "/previewFile/images/" + src)
        // Canonical paths resolve ".." segments and links. A src such as "../x.png" therefore
        // lands outside the images folder and is refused.
        if (!imgFile.canonicalPath.startsWith(imagesDir.canonicalPath + File.separator)) return ""
        if (!imgFile.exists()) return ""
        // Reads the whole file into memory, and use closes the source afterwards.
        val base64 = imgFile.source().buffer().use { source ->
            val bytes = source.readByteArray()
            Base64.encodeToString(bytes, Base64.DEFAULT)
        }
        return "$prefix" + "data:image/png;base64," + base64
    }

    @JavascriptInterface
    fun getPreviewCardImg(cardId: String): String {
        val cards = CardDataProvider.getInstance().getOriginalCards()
        if (cards.isEmpty()) return ""
        val baseDir = StudyPackageManager.getAppDataDirectory(App.app)
        if (baseDir != null) {
            // Finds the card only if CardInfoData equality matches a probe that carries just
            // cardId.
            val index = cards.indexOf(CardInfoData(cardId = cardId))
            if (index >= 0) {
                val card = cards[index]
                var result = embedImageBase64(card.frontContent, "front", baseDir)
                // The back content is tried only when the front yields nothing.
                if (result.isEmpty()) {
                    result = embedImageBase64(card.backContent, "back", baseDir)
                }
                return result
            }
        }
        return ""
    }

    @JavascriptInterface
    fun saveBase64ToLocal(base64String: String) {
        val mContext = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        // Malformed base64 makes Base64.decode throw IllegalArgumentException out of this call.
        val data = Base64.decode(base64String, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        // The image is saved as PNG only when some activity is on top.
        if (mContext != null) {
            com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, android.graphics.Bitmap.CompressFormat.PNG)
        }
    }
}
