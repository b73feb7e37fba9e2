/*
 * Lists the composed .mp4 videos in the video directory as a two-column grid, newest first, and
 * shows an empty image when there are none. Tapping a cell opens the preview with a shared-element
 * transition. The cell's more button opens a dialog that can publish the video, delete it, or copy
 * it into the system gallery. Deleting removes the file and its adapter row in place rather than
 * reloading the directory.
 */
package com.solnevik.schedule.activities

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.VideoDeleteDialog
import app.prefs.AppPrefs
import app.push.ToastHelper
import app.schedule.ui.post.BindPhoneGate
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.MediaSource
import com.solnevik.schedule.beans.VideoPathBean
import com.solnevik.schedule.databinding.ActivityStudyVideoBinding
import com.solnevik.schedule.itembinders.StudyVideoBinder
import me.simple.nm.NiceActivity
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import java.io.File

/**
 * Drafts of study time-lapse videos: the composed videos kept in the video directory, newest
 * first; each can be previewed, published, saved to the gallery or deleted.
 */
class StudyVideoActivity : NiceActivity<ActivityStudyVideoBinding>() {

    /**
     * The adapter reads this list directly, so every change to it must be followed by a notify
     * call on the adapter.
     */
    private val videos = mutableListOf<VideoPathBean>()
    private val adapter = MultiTypeAdapter(videos)
    private val repository by lazy(HelperProvider())

    override fun initView() {
        binding.toolbarBinding.titleText.text = "学习快拍草稿箱"
        // The first lambda gets the tapped item and its view for the transition. The second gets
        // the item and its adapter position, which the delete action later relies on.
        adapter.register(VideoPathBean::class.java, StudyVideoBinder({ item, view ->
            VideoPreviewActivity.launchWithTransition(this, view, item.path, item.path)
        }, { item, position -> showMoreDialog(item, position) }))
        binding.list.layoutManager = GridLayoutManager(this, 2)
        binding.list.adapter = adapter
    }

    override fun initData() {
        videos.clear()
        // listFiles returns null when the directory is missing or unreadable. The chain then adds
        // nothing and the empty image shows. Only regular files ending in .mp4 are kept.
        AppPrefs.instance.videoDir.listFiles { f -> f.isFile && f.name.endsWith(".mp4") }
            ?.sortedByDescending { it.lastModified() }
            ?.forEach { videos.add(VideoPathBean(it.path, it.lastModified())) }
        adapter.notifyDataSetChanged()
        if (videos.isEmpty()) binding.emptyImage.showView() else binding.emptyImage.hideView()
    }

    override fun initListener() {
        binding.toolbarBinding.backImage.setClickDebounced { finish() }
    }

    private fun showMoreDialog(item: VideoPathBean, position: Int) {
        // The three lambdas are the dialog's publish, delete and save actions, in that order.
        VideoDeleteDialog(this, {
            BindPhoneGate().publishWithChecks(this, MediaSource(item.path, 960, 540), false)
        }, {
            val file = File(item.path)
            // The repository's record is deleted first, then the file on disk.
            repository.deleteFile(file)
            file.delete()
            // The position was captured when the dialog opened. The bounds check keeps removeAt
            // from throwing if the list has since become shorter.
            if (position in videos.indices) {
                videos.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
            if (videos.isEmpty()) binding.emptyImage.showView()
        }, {
            saveToGallery(File(item.path))
        }).show()
    }

    private fun saveToGallery(file: File) {
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        }
        // Either a null URI from insert or a null stream from openOutputStream makes saved false
        // and shows the failure toast.
        val uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        val saved = uri?.let { contentResolver.openOutputStream(it) }?.use { out ->
            file.inputStream().use { it.copyTo(out) }
            true
        } ?: false
        ToastHelper.showLongToast(if (saved) "已保存到相册" else "保存失败")
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, StudyVideoActivity::class.java))
        }

        /**
         * Same as start, kept as a second entry point.
         */
        fun launch(context: Context) = start(context)
    }
}
