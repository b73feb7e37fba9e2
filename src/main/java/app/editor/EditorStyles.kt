package app.editor

import android.util.SparseIntArray
import app.study.cards.StudyPackageManager
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.widgets.anki.richeditor.RichEditor
import com.solnevik.schedule.widgets.anki.richeditor.RichEditor.Type
import org.jsoup.Jsoup

/*
* 页面样式共用类
* */
class EditorStyles {
    /**
     * Called without an instance as EditorStyles.resolveImages, and keeps no state between calls.
     */
    companion object HtmlImageResolver {
        /**
         * 将 HTML 富文本内容中的图片 src 相对路径
         * 统一解析为 file:// 绝对路径。
         *
         * @param frontContent 原始 HTML 字符串
         * @param packageId    学习包 ID（用于非商品预览时拼接本地包路径）
         * @param isStorePreview 是否为商城预览模式（true 时使用 previewFile 目录）
         * @return 处理后的 HTML 字符串；若原始内容为 null 则返回 null
         */
        fun resolveImages(frontContent: String?, packageId: String, isStorePreview: Boolean = false) : String? {
            if (frontContent == null) return null
            // Jsoup.parse wraps the fragment in a full html/head/body tree, which is why the
            // result is read back from body() below.
            val doc = Jsoup.parse(frontContent)
            val imgs = doc.select("img")
            for (img in imgs) {
                val src = img.attr("src")
                // Sources starting with "file" or "http" (which also matches https) stay as they
                // are; any other src, including an empty one, is treated as relative and prefixed.
                if (!src.startsWith("file") && !src.startsWith("http")) {
                    if (isStorePreview) {
                        img.attr("src",
                            "file://${StudyPackageManager.getAppDataDirectory(App.getInstance())}/previewFile/images/$src")
                    } else {
                        img.attr("src",
                            "file://${StudyPackageManager.getAppDataDirectory(App.getInstance())}/$packageId/$src")
                    }
                }
            }
            // Only the body's inner HTML is returned, so anything Jsoup put into head is dropped.
            return doc.body().html()
        }
    }

    // Maps style type to action code
    private val styleCodes: MutableMap<RichEditor.Type, Int> = mutableMapOf()
    // Icon resources
    private val iconResIds: SparseIntArray = SparseIntArray()
    // Selected state icon resources
    private val selectedIconResIds: SparseIntArray = SparseIntArray()

    init {
        styleCodes[Type.ITALIC] = 7
        // BOLD maps to 1, which has no icon entry, so icon lookups for it return the
        // insert-picture icon.
        styleCodes[Type.BOLD] = 1
        styleCodes[Type.UNDERLINE] = 8
        styleCodes[Type.STRIKETHROUGH] = 9
        styleCodes[Type.SUBSCRIPT] = 10
        styleCodes[Type.SUPERSCRIPT] = 11
        styleCodes[Type.ORDEREDLIST] = 12
        styleCodes[Type.UNORDEREDLIST] = 13
        styleCodes[Type.JUSTIFYLEFT] =  16
        styleCodes[Type.JUSTIFYCENTER] = 17
        styleCodes[Type.JUSTIFYRIGHT] = 18
        styleCodes[Type.FONTSIZE_2] = 4
        styleCodes[Type.FONTSIZE_3] = 5
        styleCodes[Type.FONTSIZE_4] = 6

        // Keys 14, 15, 19 and 20 have icons but no style type maps to them; 19 is also the
        // fallback icon in both getters.
        iconResIds.put(19, R.drawable.icon_insert_pic)
        iconResIds.put(20, R.drawable.icon_anki_camera)
        iconResIds.put(5, R.drawable.icon_text_middle_normal)
        iconResIds.put(4, R.drawable.icon_text_little_normal)
        iconResIds.put(6, R.drawable.icon_text_max_normal)
        iconResIds.put(7, R.drawable.icon_text_italic_normal)
        iconResIds.put(8, R.drawable.icon_text_u_normal)
        iconResIds.put(9, R.drawable.icon_text_d_normal)
        iconResIds.put(10, R.drawable.icon_text_rb_normal)
        iconResIds.put(11, R.drawable.icon_text_rt_normal)
        iconResIds.put(12, R.drawable.icon_text_list_no_normal)
        iconResIds.put(13, R.drawable.icon_text_list_s_normal)
        iconResIds.put(14, R.drawable.icon_text_shrink_not_normal)
        iconResIds.put(15, R.drawable.icon_text_shrink_normal)
        iconResIds.put(16, R.drawable.icon_text_align_left_normal)
        iconResIds.put(17, R.drawable.icon_text_align_center_normal)
        iconResIds.put(18, R.drawable.icon_text_align_right_normal)

        // The selected table has no entry for 19 or 20, so those keys resolve to the normal
        // insert-picture icon.
        selectedIconResIds.put(5, R.drawable.icon_text_middle_select)
        selectedIconResIds.put(4, R.drawable.icon_text_little_select)
        selectedIconResIds.put(6, R.drawable.icon_text_max_select)
        selectedIconResIds.put(7, R.drawable.icon_text_italic_select)
        selectedIconResIds.put(8, R.drawable.icon_text_u_select)
        selectedIconResIds.put(9, R.drawable.icon_text_d_select)
        selectedIconResIds.put(10, R.drawable.icon_text_rb_select)
        selectedIconResIds.put(11, R.drawable.icon_text_rt_select)
        selectedIconResIds.put(12, R.drawable.icon_text_list_no_select)
        selectedIconResIds.put(13, R.drawable.icon_text_list_s_select)
        selectedIconResIds.put(14, R.drawable.icon_text_shrink_not_select)
        selectedIconResIds.put(15, R.drawable.icon_text_shrink_select)
        selectedIconResIds.put(16, R.drawable.icon_text_align_left_select)
        selectedIconResIds.put(17, R.drawable.icon_text_align_center_select)
        selectedIconResIds.put(18, R.drawable.icon_text_align_right_select)
    }

    /**
     * Returns null for any Type not put into styleCodes in init.
     */
    fun codeFor(type: Type) = styleCodes[type]

    fun normalIcon(type: Int): Int {
        // An unknown key yields the default 0, which is taken as "not configured" because resource
        // ids are never 0.
        val selectIconId = iconResIds[type, 0]
        // 未配置时回退为插入图片图标
        return if (selectIconId == 0) {
            iconResIds[19, 0]
        } else selectIconId
    }

    /**
     * Uses the same fallback as normalIcon, so selectedIcon(19) returns the normal-state
     * icon_insert_pic.
     */
    fun selectedIcon(type: Int): Int {
        val selectIconId = selectedIconResIds[type, 0]
        // 未配置时回退为插入图片图标
        return if (selectIconId == 0) {
            iconResIds[19, 0]
        } else selectIconId
    }
}
