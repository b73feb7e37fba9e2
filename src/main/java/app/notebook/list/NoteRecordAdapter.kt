/*
 * Binds a note-list row from a `NoteListItem`: date parts and title come straight from the item,
 * and the rich content is parsed into a plain-text preview plus at most one image. When the note
 * names a font, the font file is read on the IO dispatcher inside a coroutine launched through the
 * host activity's lifecycle helper, then applied on the main thread. The title's vertical bias is
 * set to 0.2 when a preview shows and 0.49 when there is no text. The class is abstract, so a
 * subclass supplies whatever else the base adapter needs.
 */
package app.notebook.list

import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.BaseBindingAdapter
import app.format.launchWithLifecycle as launchWithLifecycleDefault
import app.push.CachePaths
import app.push.DateUtils
import app.push.EventTracker
import app.format.ImageLoader
import app.push.LogUtil
import com.solnevik.schedule.helpers.JsUtils
import app.push.UserManager
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.NoteListItem
import com.solnevik.schedule.databinding.ItemNoteRecordLayoutBinding
import t.ext.hideView
import t.ext.showView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

abstract class NoteRecordAdapter(ctx: NiceActivity<*>) : BaseBindingAdapter<NoteListItem, ItemNoteRecordLayoutBinding>() {

    val activity = ctx

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNoteRecordLayoutBinding>,
        item: NoteListItem
    ) {
        val binding = holder.binding
        // 隐藏操作栏
        binding.optionGroup.hideView()
        val calendar = DateUtils.parseCalendar(item.time)
        binding.dayTv.text = DateUtils.dayOfMonthFormat().format(calendar.time)
        binding.weekTv.text = item.week
        binding.timeTv.text = DateUtils.hourMinuteFormat().format(calendar.time)
        // 笔记标题
        binding.titleTv.text = item.title
        // 笔记主要内容
        binding.contentTv.showView()
        binding.imageView.showView()
        // The tag records which font this bind asked for; the async load checks it before
        // applying, so a recycled view now showing another note does not get a stale font.
        binding.contentTv.tag = item.fontData
        // Reset before any async load so a recycled row does not keep the previous note's font
        // while the new one loads.
        binding.contentTv.typeface = Typeface.DEFAULT
        if (item.fontData.isNotEmpty()) {
            // 在 IO 线程加载字体文件，回到主线程设置到内容控件
            activity.launchWithLifecycleDefault {
                withContext(Dispatchers.IO) {
                    val fontFile = CachePaths.getFontFile(item.fontData)
                    // A missing font file leaves the default typeface in place; nothing else is
                    // done.
                    if (fontFile.exists()) {
                        LogUtil.logMessage("fontFile = ${fontFile.absolutePath}")
                        val typeface = Typeface.createFromFile(fontFile)
                        withContext(Dispatchers.Main) {
                            // Runs on the main thread after the file load; a mismatched tag means
                            // the view was rebound meanwhile.
                            if (binding.contentTv.tag == item.fontData) {
                                binding.contentTv.typeface = typeface
                            }
                        }
                    }
                }
            }
        } else {
            binding.contentTv.typeface = Typeface.DEFAULT // 使用默认字体
        }
        // 调整标题的位置
        val titleLayoutParams = binding.titleTv.layoutParams as ConstraintLayout.LayoutParams
        // Reset on every bind because a recycled view may still carry 0.49 from an earlier note
        // without text.
        titleLayoutParams.verticalBias = 0.2f
        binding.titleTv.layoutParams = titleLayoutParams
        if (item.content.isNullOrEmpty()) {
            binding.contentTv.hideView() // 隐藏内容控件
            binding.imageView.hideView() // 隐藏图片
            // 调整标题的位置
            val titleLayoutParams = binding.titleTv.layoutParams as ConstraintLayout.LayoutParams
            titleLayoutParams.verticalBias = 0.49f
            binding.titleTv.layoutParams = titleLayoutParams
            // Returning here skips parsing, so a blank note shows only date, week, time and a
            // lowered title.
            return
        }
        // If parsing throws, the error is logged with the note and user ids, and the row's text and
        // image are cleared.
        try {
            val richTextList = JsUtils.parser(item.content)
            val textBuilder = StringBuilder()
            var imagePath = ""
            // Text segments are joined in order and only the first image path is kept, e.g.
            // segments [text "a", image p1, text "b", image p2] give preview "ab" and image p1.
            richTextList.forEach {
                if (it.imagePath.isNullOrEmpty()) {
                    // 将占位符 *&^%$# 替换回 <
                    textBuilder.append(
                        it.inputStr.replace("*&^%\$#", "<")
                    )
                } else {
                    if (imagePath.isEmpty()) {
                        imagePath = it.imagePath
                    }
                }
            }
            // 显示图片
            if (imagePath.isNotEmpty()) {
                ImageLoader.loadImageNoPlaceholder(binding.imageView, imagePath)
            } else {
                binding.imageView.hideView()
            }
            // 显示内容
            if (textBuilder.toString().isEmpty()) {
                binding.contentTv.hideView()
                // 调整标题的位置
                val titleLayoutParams = binding.titleTv.layoutParams as ConstraintLayout.LayoutParams
                titleLayoutParams.verticalBias = 0.49f
                binding.titleTv.layoutParams = titleLayoutParams
            } else {
                binding.contentTv.text = textBuilder.toString()
            }
        } catch (e: Exception) {
            binding.contentTv.text = ""
            binding.imageView.hideView()
            EventTracker.logCustomException(
                e, "当前笔记异常，笔记内容是" + item.id + ",这个人的id是" + UserManager.instance.user?.id
            )
        }
    }
}
