/*
 * Lets the user write a new note or edit an existing one in a rich text editor that mixes text and
 * images, then posts it to the server. onCreate reads the intent extras and fills the screen
 * either from a passed NoteListItem or from defaults and stored preferences. Everything the server
 * needs builds up in the shared noteBody: time, notebook, font, alignment and wallpaper change it
 * as the user acts, and saveNote adds title and content last. Before posting, saveNote uploads
 * local images and swaps in their URLs. A bottom pager for wallpaper and font takes the keyboard's
 * place, and onPause keeps an unsent draft in AppPrefs.
 */
package com.solnevik.schedule.activities

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.KeyboardUtils
import com.sendtion.xrichtext.RichTextEditor
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BaseActivity
import com.solnevik.schedule.beans.common.LocalImageBean
import com.solnevik.schedule.beans.event.ChangFontEvent
import com.solnevik.schedule.beans.event.ChoiceDefaultWallpaperEvent
import com.solnevik.schedule.beans.event.ChoiceWallpaperEvent
import com.solnevik.schedule.beans.event.UpdateNoteEvent
import com.solnevik.schedule.beans.req.PostNoteBody
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.BgExtraData
import com.solnevik.schedule.beans.resp.NoteListItem
import com.solnevik.schedule.beans.resp.PutFileResp
import com.solnevik.schedule.beans.resp.note.BookData
import com.solnevik.schedule.databinding.ActivityAddOrUpdateNoteBinding
import com.solnevik.schedule.dialogs.NoteClassifyPop
import com.solnevik.schedule.fragments.DiaryFontFragment
import com.solnevik.schedule.fragments.DiaryWallpaperFragment

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.stfalcon.imageviewer.StfalconImageViewer
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import app.note.dialog.EditRecordTimeDialog
import app.dialog.ConfirmDialog
import app.push.CachePaths
import com.solnevik.schedule.helpers.CalendarHelper
import com.solnevik.schedule.helpers.CameraHelper
import app.push.EventTracker
import app.push.GuideHelper
import app.push.LogUtil
import app.push.MediaPicker
import app.push.NoteBookCache
import com.solnevik.schedule.helpers.JsUtils
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.push.UserManager
import app.permission.notice.StoragePermissionHandler
import app.format.launchWithLifecycle
import app.format.loadDiaryWallpaper
import app.net.common.ApiManager
import app.prefs.AppPrefs
import ui.drawable.CenteredBitmapDrawable
import ui.drawable.LoadingSpinnerDrawable

import t.ext.gone
import me.simple.ktx.registerOnCreate
import t.ext.setOnClickDebounced
import t.ext.visible

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

import top.zibin.luban.OnCompressListener

/**
 * 添加（修改）笔记
 */
class AddOrUpdateNoteActivity : BaseActivity() {

    /**
     * Cleared only by the "don't save" choice in the exit dialog, so the onPause that follows
     * finish() does not write the discarded content back as a draft.
     */
    private var shouldSave: Boolean = true
    private val binding: ActivityAddOrUpdateNoteBinding by lazy {
        ActivityAddOrUpdateNoteBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Last snapshot of the editor's items, refreshed by checkContentChanged and saveNote, and
     * replaced by the uploaded copy during a save.
     */
    private var editList: List<RichTextEditor.EditData> = arrayListOf()
    private val mImagePathList = ArrayList<String>()

    private val classifyPop by lazy {
        NoteClassifyPop(this)
    }
    private val exitDialog by lazy {
        ConfirmDialog(this)
    }

    /**
     * The content string the editor was filled from. For a new note it stays empty, so any typed
     * content counts as a change.
     */
    private var originalContent: String = ""
    private var currentContent: String = ""
    private val isNew: Boolean by lazy { intent.getBooleanExtra(TAG_IS_NEW, true) }
    /**
     * Notebook id read from the intent in onCreate and replaced when a notebook is picked in the
     * classify popup; -1 means none chosen.
     */
    private var bookId: Int = -1
    private val noteType by lazy {
        intent.getIntExtra(TYPE_KEY, -1)
    }

    /**
     * Last measured soft keyboard height in pixels; 0 until the keyboard has opened once here.
     */
    private var keyboardHeight = 0
    /**
     * Request body filled piece by piece as the user edits; time is held in seconds, not
     * milliseconds.
     */
    private val noteBody = PostNoteBody()

    /**
     * Current text alignment, one of the ALIGN_ constants; it is sent as fontType when saving.
     */
    private var align: Int = ALIGN_LEFT

    /**
     * Fills every part of the screen from the NoteListItem in the intent and copies its
     * identifying fields into noteBody, so saving updates that same note.
     */
    private fun loadNoteForEdit() {
        val note = intent.getParcelableExtra<NoteListItem>(TAG_NOTE)
        if (note == null) {
            // 笔记为空，提示并关闭
            ToastHelper.showLongToast("笔记不存在")
            finish()
            return
        }
        // 设置时间
        val calendar = CalendarHelper.parse(note.time)
        // Example: a note time of 2023-03-05 14:30:00 shows "03/05" as the date and "14:30" as the
        // time.
        val dateText = SimpleDateFormat("MM/dd", Locale.CHINA).format(calendar.time)
        val timeText = SimpleDateFormat("HH:mm", Locale.CHINA).format(calendar.time)
        binding.tvDate.text = dateText
        binding.tvTime.text = timeText

        // 设置标题（分类）
        val bookData = findBookData(note.type)
        binding.toolbar.setToolbarTitle(bookData?.title)
        if (bookData != null && bookData.needPassword()) {
            binding.toolbar.password.visible()
        } else {
            binding.toolbar.password.gone()
        }

        binding.titleTv.setText(note.title)

        // 设置内容（图片+文字）
        setEditorContent(note.content ?: "")

        // 通过fontType获取对齐方式
        applyAlign(note.fontType)

        // 壁纸参数
        LogUtil.logMessage("wallpaper:" + note.bgExtraData)
        // A wallpaper stored on the note wins. Otherwise the last wallpaper picked in the app is
        // applied and also written into noteBody, so saving gives the note that wallpaper.
        if (note.bgExtraData.isNotEmpty()) {
            val bgExtra = GsonUtils.fromJson(note.bgExtraData, BgExtraData::class.java)
            binding.diaryWallpaper.loadDiaryWallpaper(bgExtra.picture)
            EventTracker.reportNoteBjIm(bgExtra.code.toString())
        } else {
            AppPrefs.getNoteWallpaper().let {
                if (it.isNotEmpty()) {
                    // 编辑笔记，且有缓存壁纸，置为当前笔记的壁纸
                    val data = GsonUtils.fromJson(
                        it,
                        BgExtraData::class.java
                    )
                    binding.diaryWallpaper.loadDiaryWallpaper(data.picture)
                    EventTracker.reportNoteBjIm(data.code.toString())
                    noteBody.bgExtraData = it
                }else{
                    // "0" is reported when neither the note nor the preferences hold a wallpaper.
                    EventTracker.reportNoteBjIm("0")
                }
            }
        }

        val fontFile = CachePaths.getFontFile(note.fontData)
        loadFont(fontFile)

        // An unparsable time falls back to now, so noteBody.time is never left unset for an edited
        // note.
        val noteDate = try {
            CalendarHelper.df_yyyy_MM_dd_HH_mm_ss.parse(note.time)
        } catch (e: Exception) {
            Date()
        }

        noteBody.apply {
            id = note.id
            time = noteDate.time / 1000
            type = note.type
            title = note.title
            bookId = note.bookId
            fontData = note.fontData
            fontType = note.fontType
            // Only a non-empty wallpaper from the note overwrites this, so a cached wallpaper set
            // above is kept when the note has none.
            if (note.bgExtraData.isNotEmpty()) bgExtraData = note.bgExtraData
        }
        // The note's font becomes the stored default, which the font panel and later new notes
        // read through AppPrefs.getNoteFontData.
        AppPrefs.setNoteFontData(note.fontData)
        // Type 0 is a note and any other type is a diary, which only changes the title hint.
        if (noteBody.type != 0){
            binding.titleTv.hint = "输入日记标题"
        }else{
            binding.titleTv.hint = "输入笔记标题"
        }
    }

    /**
     * Sets up an empty note: current date and time, the notebook from the intent, left alignment,
     * and the wallpaper and font last used.
     */
    private fun initNewNote() {
        // 设置时间显示
        val calendar = CalendarHelper.getCalendar()
        val dateText = SimpleDateFormat("MM/dd", Locale.CHINA).format(calendar.time)
        val timeText = SimpleDateFormat("HH:mm", Locale.CHINA).format(calendar.time)
        binding.tvDate.text = dateText
        binding.tvTime.text = timeText

        // 获取分类标题
        val bookData = findBookData(noteType)
        binding.toolbar.setToolbarTitle(bookData?.title)
        if (bookData != null && bookData.needPassword()) {
            binding.toolbar.password.visible()
        } else {
            binding.toolbar.password.gone()
        }

        applyAlign(this.align)

        // 使用壁纸,优先使用当前缓存的壁纸
        AppPrefs.let {
            if (it.getNoteWallpaper().isNotEmpty()) {
                val data = GsonUtils.fromJson(
                    it.getNoteWallpaper(),
                    BgExtraData::class.java
                )
                binding.diaryWallpaper.loadDiaryWallpaper(data.picture)
                EventTracker.reportNoteBjIm(data.code.toString())
                noteBody.bgExtraData = it.getNoteWallpaper()
            }
        }

        noteBody.apply {
            // Seconds since the epoch, matching how noteBody.time is read everywhere else in this
            // class.
            time = calendar.time.time / 1000
            type = noteType
            bookId = this@AddOrUpdateNoteActivity.bookId
            fontData = AppPrefs.getNoteFontData()
            fontType = 0
        }
        if (noteType == 0){
            binding.titleTv.hint = "输入笔记标题"
        }else{
            binding.titleTv.hint = "输入日记标题"
        }
        // "-1" in the stored font data means no custom font, so the editor keeps its default
        // typeface.
        AppPrefs.getNoteFontData().let {
            if ("-1" != it) {
                loadFont(CachePaths.getFontFile(it))
            }
        }

        // 新手引导
        setupToolbarGuide()
    }

    /**
     * Steps through center, left and right. The ALIGN_ values equal their indexes in the list, so
     * index+1 is the next value. Example: right (2) gives 3, which is past ALIGN_RIGHT, so it
     * wraps to center (0).
     */
    private fun cycleAlign() {
        val list = listOf(ALIGN_CENTER, ALIGN_LEFT, ALIGN_RIGHT)
        val current = list.indexOf(align)
        val next = (current + 1).let {
            if (it > ALIGN_RIGHT) ALIGN_CENTER else it
        }
        align = next
        applyAlign(next)
    }

    /**
     * Rebuilds the editor's content in the stored format and compares it to the content the screen
     * opened with. As a side effect it also updates editList and currentContent.
     */
    private fun checkContentChanged(): Boolean {
        editList = binding.richEditor.buildEditData()
        currentContent = buildContentHtml(editList) ?: ""
        return currentContent != originalContent
    }

    private fun closeActivity() {
        finish()
    }

    private fun openImagePicker() {
        // The image cap is checked before asking for storage permission, so a full editor never
        // shows the permission prompt.
        if (binding.richEditor.getImageCount() >= MAX_IMAGE_COUNT) {
            ToastHelper.showLongToast("最多只能插入${MAX_IMAGE_COUNT}张图片")
            return
        }
        XXPermissions.with(this)
            .permission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .interceptor(StoragePermissionHandler())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // The picker takes as many pictures as the editor still has room for.
                    MediaPicker.PermissionCallback(
                        this@AddOrUpdateNoteActivity,
                        MAX_IMAGE_COUNT - binding.richEditor.getImageCount()
                    ).onGranted(permissions, allGranted)
                }
            })
    }

    /**
     * Compresses the picked files with Luban and inserts each result at the cursor. onSuccess runs
     * once per compressed file, so images appear one at a time.
     */
    private fun compressImages(files: ArrayList<LocalImageBean>) {
        val paths = arrayListOf<String>()
        files.forEach {
            paths.add(it.path!!)
        }
        top.zibin.luban.Luban.with(this).load(paths).setCompressListener(object : OnCompressListener {
            override fun onSuccess(file: File?) {
                if (file != null) {
                    insertCompressedImage(file.absolutePath)
                }
            }

            // If compression fails, every original file is inserted uncompressed, so the user
            // still gets the pictures after the error toast.
            override fun onError(e: Throwable?) {
                ToastHelper.showLongToast("压缩图片失败")
                files.forEach {
                    if (it.path != null) {
                        // 压缩失败，插入原图
                        insertImageAtCursor(it.path!!)
                    }
                }
            }

            override fun onStart() {
            }
        }).launch()
    }

    /**
     * 递归删除目录下的文件
     */
    private fun deleteFiles(root: File) {
        root.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                deleteFiles(file)
                try {
                    file.delete()
                } catch (e: Exception) {
                }
            } else if (file.exists()) {
                deleteFiles(file)
                try {
                    file.delete()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Both insert helpers put the image at the editor's current cursor position; the two names
     * only mark whether the path came from compression.
     */
    private fun insertImageAtCursor(path: String) {
        binding.richEditor.insertImage(path)
    }

    private fun insertCompressedImage(path: String) {
        binding.richEditor.insertImage(path)
    }

    /**
     * Starts the camera with request code 100 and returns the path the photo will be written to,
     * which onActivityResult reads back from cameraImagePath. It returns null, with a toast and an
     * error log, when no path comes back.
     */
    private fun takePhoto(): String? {
        val path = CameraHelper.startActivity(this, 100)
        if (!path.isNullOrEmpty()) {
            return path
        }
        ToastHelper.showLongToast("当前设备的相机好像不可用呢?")
        EventTracker.logCustomError("当前设备相机好像不可用呢")
        return null
    }

    /**
     * Checks run in this order before any network work: logged in, network present, notebook
     * chosen, content not empty. Each failure shows a toast and stops.
     */
    private fun saveNote() {
        EventTracker.trackSaveNote()
        if (UserManager.isLoggedOut()) {
            ToastHelper.showLoginExpired()
            return
        }
        if (ApiManager.isNoNetwork()) {
            ToastHelper.showNetworkError()
            return
        }
        // A null bookId counts as -1, so a note with no notebook is rejected here.
        if ((noteBody.bookId ?: -1) < 0) {
            ToastHelper.showLongToast("请选择当前笔记归属的笔记本")
            return
        }
        editList = binding.richEditor.buildEditData()

        if (editList.isEmpty()) {
            ToastHelper.showLongToast("笔记是空的呢~")
        } else {
            // The editor keeps one empty text item even when nothing is typed, so a single item
            // with neither text nor image still counts as empty.
            if (editList.size == 1) {
                // 只有一个元素
                val item = editList[0]
                if (item.inputStr.isNullOrEmpty() && item.imagePath.isNullOrEmpty()) {
                    // 一无所有空空如也
                    ToastHelper.showLongToast("笔记是空的呢~")
                    return
                }
            }
            // Any exception inside the block, including a failed image upload from uploadImages,
            // ends the save with the network error toast and leaves the screen open.
            launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
                ToastHelper.showNetworkError()
            }) {
                // Images must be uploaded first so the content string holds server URLs and real
                // image sizes, not device paths.
                if (hasLocalImage(editList)) {
                    editList = uploadImages(editList)
                }
                noteBody.title = binding.titleTv.text.toString()
                noteBody.fontType = align
                noteBody.content = buildContentHtml(editList)
                val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().postNoteMainData(noteBody) }
                // Only on success is the list told to refresh and the screen closed; on failure
                // the server message is shown and the user can retry.
                if (resp.isSuccessful) {
                    UpdateNoteEvent().postEvent()
                    closeActivity()
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }

    /**
     * Saving is asynchronous, so the dialog is dismissed at once and the screen only closes if the
     * post succeeds.
     */
    private fun showExitDialog() {
        exitDialog.show()
        exitDialog.setTitle("当前笔记未保存，退出将丢失笔记内容，是否保存笔记？")
        exitDialog.setSureButton("保存") {
            saveNote()
            exitDialog.dismiss()
        }
        exitDialog.setCancelButton("不保存") {
            // Choosing not to save also clears any stored draft.
            AppPrefs.setNoteDraft("")
            shouldSave = false
            exitDialog.dismiss()
            finish()
        }
    }

    /**
     * Serialises the editor items into the stored HTML-like format. In text, "<" is replaced by
     * the "*&^%$#" placeholder and spaces by "&nbsp;", and lines are joined with "<br />".
     * setEditorContent turns the placeholder back into "<". Images become <img src="..."
     * cm_width="d" cm_height="e"/>, where d and e are filled in by uploadImages.
     */
    private fun buildContentHtml(editList: List<RichTextEditor.EditData>): String? {
        val builder = StringBuilder()

        try {
            editList.forEach { item ->
                if (item.inputStr != null) {
                    val content = JsUtils.replaceBr(item.inputStr.toString())
                    // The text is split on line breaks before "<" is escaped, so the "<" in each
                    // "<br />" survives. Example: "a<b<br />c d" becomes "a*&^%$#b<br />c&nbsp;d".
                    val contents = content.split("<br />")
                    val tempList = mutableListOf<String>()
                    contents.forEach {
                        tempList.add(
                            it.replace("<", "*&^%$#").replace(
                                " ",
                                "&nbsp;"
                            )
                        )
                    }
                    val tempContent = StringBuilder()
                    tempList.forEachIndexed { index, s ->
                        tempContent.append(s)
                        if (index != tempList.lastIndex) {
                            tempContent.append("<br />")
                        }
                    }
                    builder.append(tempContent.toString())
                } else if (item.imagePath != null) {
                    builder.append("<img src=\"")
                        .append(item.imagePath)
                        .append("\"")
                        .append(" cm_width=\"${item.width}\"")
                        .append(" cm_height=\"${item.height}\"")
                        .append("/>")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return builder.toString()
    }

    /**
     * True when any image path is not a web address, meaning it is a device file that still has to
     * be uploaded.
     */
    private fun hasLocalImage(editList: List<RichTextEditor.EditData>): Boolean {
        editList.forEach {
            val path = it.imagePath
            if (!path.isNullOrEmpty() && !path.startsWith("http")) {
                // 只跳过网络地址
                return true
            }
        }
        return false
    }

    /**
     * Both hide helpers only hide the pager; panelIndex is left as it is.
     */
    private fun dismissBottomPanel() {
        binding.bottomVp.gone()
    }

    private fun hideBottomPanel() {
        binding.bottomVp.gone()
    }

    /**
     * Opens panel 0 (wallpaper) or 1 (font). Tapping the button of the panel already shown hides
     * it instead, so the same button toggles. panelIndex is reset to -1 whenever the keyboard
     * opens, so the next tap always opens a panel.
     */
    private fun showPanel(index: Int) {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
        if (panelIndex != index || !binding.bottomVp.isShown) {
            EventTracker.trackPanelClick()
            panelIndex = index
            resizeBottomPanel()
            // The page is switched without animation, so the panel appears directly on the
            // requested page.
            binding.bottomVp.setCurrentItem(index, false)
        } else {
            hideBottomPanel()
        }
    }

    /**
     * The panel takes the keyboard's height so the layout stays the same when switching; with no
     * height measured yet, the stored one is used, and with none stored, 180dp.
     */
    private fun resizeBottomPanel() {
        // Example: with nothing measured and nothing stored, both heights are 0, so the panel is
        // 180dp high.
        if (keyboardHeight <= 0) {
            keyboardHeight = AppPrefs.getKeyboardHeight()
        }
        binding.bottomVp.layoutParams.height =
            if (keyboardHeight > 0) keyboardHeight else AutoSizeUtils.dp2px(this, 180F)
        binding.bottomVp.visible()
    }

    private var panelIndex = -1

    /**
     * Shows the tapped image full screen over a black background with back, delete and edit
     * buttons. The edit button is hidden for paths containing "http", which are images already on
     * the server.
     */
    private fun showImageOverlay(imageView: View, path: String) {
        val overlayView =
            LayoutInflater.from(this).inflate(R.layout.layout_image_viewer_overlay, null)
        if (path.contains("http")) {
            overlayView.findViewById<ImageView>(R.id.iv_edit).visibility = View.GONE
        } else {
            overlayView.findViewById<ImageView>(R.id.iv_edit).visibility = View.VISIBLE
        }

        val loadingDrawable =
            LoadingSpinnerDrawable(overlayView, R.drawable.ic_loading_image)
        val centeredError =
            CenteredBitmapDrawable(overlayView, R.drawable.ic_load_image_error)

        // Glide loads both local paths and URLs, with a spinner while loading and a centered error
        // image if loading fails.
        val loader = object : com.stfalcon.imageviewer.loader.ImageLoader<String> {
            override fun loadImage(view: ImageView, data: String) {
                com.bumptech.glide.Glide.with(this@AddOrUpdateNoteActivity).load(data)
                    .placeholder(loadingDrawable)
                    .error(centeredError)
                    .into(view)
            }
        }

        val imageViewer = StfalconImageViewer.Builder<String>(this, listOf(path), loader)
            .withBackgroundColor(Color.BLACK)
            .withOverlayView(overlayView)
            .show()

        val ivBack = overlayView.findViewById<View>(R.id.iv_back)
        ivBack.setOnClickDebounced { imageViewer.dismiss() }

        val ivDelDiary = overlayView.findViewById<View>(R.id.ivDelDiary)
        ivDelDiary.setOnClickDebounced {
            showDeleteImageDialog(imageView, imageViewer)
        }

        val ivEdit = overlayView.findViewById<View>(R.id.iv_edit)
        ivEdit.setOnClickDebounced {
            imageViewer.dismiss()
        }
    }

    /**
     * Removing the image calls the editor's own close handler with the image view's parent, which
     * must be the RelativeLayout wrapper the editor puts around each image.
     */
    private fun showDeleteImageDialog(imageView: View, imageViewer: StfalconImageViewer<String>) {
        val deleteDialog = ConfirmDialog(this)
        deleteDialog.show()
        deleteDialog.setTitle("确认删除这张照片吗")
        deleteDialog.setCancelButton("取消") {
            deleteDialog.dismiss()
        }
        deleteDialog.setSureButton("确定") {
            deleteDialog.dismiss()
            imageViewer.dismiss()
            binding.richEditor.onImageCloseClick(imageView.parent as RelativeLayout)
        }
    }

    /**
     * Shows or hides the notebook picker and turns the toolbar arrow to match. The listeners are
     * set again each time the popup opens.
     */
    private fun toggleClassifyPop() {
        if (classifyPop.isShowing()) {
            binding.toolbar.arrow.rotation = 0F
            classifyPop.dismiss()
        } else {
            binding.toolbar.arrow.rotation = 180F
            classifyPop.setBackgroundColor(Color.TRANSPARENT)
            classifyPop.showPopupWindow(binding.toolbar)
            classifyPop.setOnPopupWindowShowListener(object : BasePopupWindow.OnPopupWindowShowListener {
                override fun onShowing() {
                    // New notes list the notebooks for the type from the intent, edited ones for
                    // the note's own type; type 0 uses the primary books and any other type the
                    // secondary ones.
                    val type = if (isNew) noteType else noteBody.type
                    val dataList =
                        if (type == 0) NoteBookCache.instance.primaryBooks else NoteBookCache.instance.secondaryBooks
                    if (!dataList.isNullOrEmpty()) {
                        // The current notebook is marked by its id, or -1 when it is not in the
                        // cached list.
                        classifyPop.updateItems(dataList, findBookData(noteBody.type ?: -1)?.id ?: -1)
                    }
                }
            })
            classifyPop.dismissCallback = {
                binding.toolbar.arrow.rotation = 0F
            }
            // Picking a notebook updates the toolbar title and lock icon and sets both
            // noteBody.bookId and the bookId field, so later lookups by findBookData match the new
            // choice.
            classifyPop.itemClickListener = { note: BookData ->
                binding.toolbar.setToolbarTitle(note.title)
                if (note.needPassword()) {
                    binding.toolbar.password.visible()
                } else {
                    binding.toolbar.password.gone()
                }
                noteBody.bookId = note.id
                bookId = note.id ?: -1
                if (classifyPop.isShowing()) {
                    classifyPop.dismiss()
                }
            }
        }
    }

    private fun toggleBottomPanel() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
        resetBottomPanelHeight()
    }

    /**
     * Switches between the keyboard and the bottom area. When the keyboard is shown it is hidden
     * and the panel is hidden 100 ms later. Otherwise the panel is first sized to the keyboard
     * height and shown, and the keyboard is requested 100 ms later; when the keyboard reports its
     * height, the listener in initListener hides the panel.
     */
    private fun toggleKeyboard() {
        panelIndex = -1
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
            binding.bottomVp.postDelayed({
                binding.bottomVp.gone()
            }, 100)
        } else {
            resizeBottomPanel()
            binding.bottomVp.postDelayed({
                KeyboardUtils.showSoftInput(this)
            }, 100)
        }
    }

    /**
     * Unlike resizeBottomPanel, this reads only the stored height and ignores the height measured
     * during this visit.
     */
    private fun resetBottomPanelHeight() {
        val savedHeight = AppPrefs.getKeyboardHeight()
        val height = if (savedHeight <= 0) AutoSizeUtils.dp2px(this, 180F) else savedHeight
        binding.bottomVp.layoutParams.height = height
        binding.bottomVp.visible()
    }

    private fun initListener() {
        // Only a height above 0 (keyboard shown) is handled: the height is stored, the panel is
        // hidden, and panelIndex is reset so the next panel tap opens a panel. A height of 0
        // (keyboard hidden) is ignored.
        KeyboardUtils.registerSoftInputChangedListener(this) {
            if (it > 0) {
                AppPrefs.setKeyboardHeight(it)
                panelIndex = -1
                keyboardHeight = it
                onKeyboardShow()
                dismissBottomPanel()
            }
        }
        setupEditorClick()
        binding.timeSelectClickArea.setOnClickDebounced {
            // The picked day takes the note's time of day, shown and saved with the note.
            EditRecordTimeDialog(this, noteBody.time ?: (System.currentTimeMillis() / 1000)) { day ->
                val calendar = CalendarHelper.getCalendar()
                // Example: a note time of 03/05 14:30 with 03/10 picked becomes 03/10 14:30; only
                // year, month and day are replaced, and the result is stored back in seconds.
                calendar.timeInMillis = (noteBody.time ?: (System.currentTimeMillis() / 1000)) * 1000
                calendar.set(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
                noteBody.time = calendar.timeInMillis / 1000
                binding.tvDate.text = SimpleDateFormat("MM/dd", Locale.CHINA).format(calendar.time)
                binding.tvTime.text = SimpleDateFormat("HH:mm", Locale.CHINA).format(calendar.time)
            }.show()
        }
        binding.ivKeyBroad.setOnClickDebounced { toggleKeyboard() }
        binding.ivNoteWallPaper.setOnClickDebounced { showPanel(0) }
        binding.ivFont.setOnClickDebounced { showPanel(1) }
        binding.ivFontAlign.setOnClickDebounced { cycleAlign() }
        binding.ivChoiceImage.setOnClickDebounced {
            // At 20000 characters or more, no new images can be added, whether from the gallery or
            // the camera.
            if (binding.richEditor.getTextNumber() >= 20000) {
                ToastHelper.showLongToast("最多只能输入两万个字符")
            } else {
                openImagePicker()
            }
        }
        binding.ivcamera.setOnClickDebounced {
            if (binding.richEditor.getTextNumber() >= 20000) {
                ToastHelper.showLongToast("最多只能输入两万个字符")
            } else {
                EventTracker.trackCameraClick()
                if (binding.richEditor.getImageCount() >= MAX_IMAGE_COUNT) {
                    ToastHelper.showLongToast("最多只能插入${MAX_IMAGE_COUNT}张图片")
                } else {
                    // When the camera permission is already granted the photo starts at once.
                    // Otherwise it starts only from the grant callback, and a denial shows a
                    // toast.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraImagePath = takePhoto()
                    } else {
                        XXPermissions.with(this)
                            .permission(Manifest.permission.CAMERA)
                            .interceptor(StoragePermissionHandler())
                            .request(object : OnPermissionCallback {
                                override fun onDenied(
                                    permissions: MutableList<String>,
                                    doNotAskAgain: Boolean
                                ) {
                                    super.onDenied(permissions, doNotAskAgain)
                                    ToastHelper.showLongToast("拍照需要相机权限")
                                }

                                override fun onGranted(
                                    permissions: MutableList<String>,
                                    allGranted: Boolean
                                ) {
                                    cameraImagePath = takePhoto()
                                }
                            })
                    }
                }
            }
        }
        binding.richEditor.setOnRtImageClickListener { view, path ->
            showImageOverlay(view, path)
        }
    }

    private fun setupEditorClick() {
        binding.richEditor.setOnClickListener {
            resizeBottomPanel()
            binding.bottomVp.postDelayed({
                KeyboardUtils.showSoftInput(this)
            }, 100)
        }
    }

    /**
     * Pager for the bottom panel: page 0 is the wallpaper picker and page 1 is the font picker.
     * Any other position also gives the font picker. The isNew flag goes to the font fragment.
     */
    inner class BottomPanelAdapter(
        fragmentActivity: FragmentActivity,
        private val isNew: Boolean
    ) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    DiaryWallpaperFragment()
                }
                1 -> {
                    DiaryFontFragment.newInstance(isNew)
                }
                else -> {
                    DiaryFontFragment.newInstance(isNew)
                }
            }
        }
    }

    /**
     * Set by takePhoto before the camera opens and read in onActivityResult for request code 100.
     */
    private var cameraImagePath: String? = ""


    /**
     * Stores the value, then sets the editor gravity and the toolbar icon. A value outside the
     * three ALIGN_ constants is stored but changes neither.
     */
    private fun applyAlign(align: Int) {
        this.align = align
        when (align) {
            ALIGN_CENTER -> {
                binding.richEditor.setGravity(Gravity.CENTER)
                binding.ivFontAlign.setImageResource(R.drawable.ic_align_center)
            }
            ALIGN_RIGHT -> {
                binding.richEditor.setGravity(Gravity.END)
                binding.ivFontAlign.setImageResource(R.drawable.ic_align_right)
            }
            ALIGN_LEFT -> {
                binding.richEditor.setGravity(Gravity.START)
                binding.ivFontAlign.setImageResource(R.drawable.ic_align_left)
            }
        }
    }

    private fun setupToolbarGuide() {
        AppPrefs.let { prefs ->
            if (!prefs.isNoteGuideShown()) {
                prefs.setNoteGuideShown(true)
                GuideHelper.showNoteEditGuide(this, binding.clBottomTools, binding.toolbar.titleWrapper, binding.toolbar.rightView) {
                    binding.richEditor.postDelayed({
                    }, 500)
                }
            } else {
                binding.richEditor.postDelayed({
                }, 500)
            }
        }
    }

    /**
     * Does nothing when the font file does not exist. The typeface is read from disk on the IO
     * dispatcher and applied on return; failures are only printed.
     */
    private fun loadFont(fontFile: File) {
        LogUtil.logMessage("fontFile = ${fontFile.absolutePath}")
        if (!fontFile.exists()) {
            return
        }
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            val typeface = withContext(Dispatchers.IO) {
                Typeface.createFromFile(fontFile)
            }
            binding.richEditor.setTypeFace(typeface)
        }
    }

    /**
     * Keeps the unsaved note as a JSON NoteListItem in AppPrefs. An editor that serialises to an
     * empty string clears the draft instead, and unchanged content leaves any stored draft as it
     * is.
     */
    private fun saveLocalNote() {
        if (shouldSave) {
            val data = binding.richEditor.buildEditData()
            val contentHtml = buildContentHtml(data)
            if (contentHtml != null && contentHtml.isEmpty()) {
                AppPrefs.setNoteDraft("")
                return
            }
            if (checkContentChanged()) {
                val date = Date()
                // noteBody.time 以秒为单位
                date.time = noteBody.time?.let { it * 1000 } ?: System.currentTimeMillis()
                val note = NoteListItem(
                    0L,
                    "",
                    contentHtml,
                    "",
                    noteBody.title ?: "",
                    CalendarHelper.df_yyyy_MM_dd_HH_mm_ss.format(date),
                    "",
                    noteBody.bookId,
                    "",
                    noteBody.bgExtraData ?: "",
                    noteBody.fontData ?: "",
                    noteBody.type ?: -1,
                    noteBody.fontType
                )
                AppPrefs.setNoteDraft(JSON.toJSONString(note))
            }
        }
    }

    /**
     * 上传本地图片，回填图片宽高和网络地址
     */
    suspend fun uploadImages(editList: List<RichTextEditor.EditData>): List<RichTextEditor.EditData> =
        withContext(Dispatchers.IO) {
            val localImages = editList.filter {
                !it.imagePath.isNullOrEmpty() && !it.imagePath.startsWith("http")
            }
            localImages.forEach { item ->
                val imagePath = item.imagePath
                val options = BitmapFactory.Options()
                BitmapFactory.decodeFile(imagePath, options)
                item.width = options.outWidth
                item.height = options.outHeight
                // The upload binds to this screen's lifecycle, which is only done on the main thread.
                val resp: BaseResp<PutFileResp> = withContext(Dispatchers.Main) {
                    ApiManager.uploadFile(imagePath, this@AddOrUpdateNoteActivity)
                }
                if (resp.isFailure()) {
                    throw IllegalStateException(resp.msg)
                }
                item.imagePath = resp.data!!.url
            }
            editList
        }

    companion object {
        /**
         * Limit on images in one note, checked against the editor's count before picking or
         * shooting.
         */
        const val MAX_IMAGE_COUNT = 9
        /**
         * These values double as indexes into the list in cycleAlign, which relies on the order
         * center 0, left 1, right 2.
         */
        const val ALIGN_CENTER = 0
        const val ALIGN_LEFT = 1
        const val ALIGN_RIGHT = 2
        private const val TAG_IS_NEW = "tag_is_new"
        private const val TAG_CLASS_NAME = "tag_class_name"
        private const val TAG_NOTE = "tag_note"
        private const val BOOK_ID_KEY = "bookId"
        private const val TYPE_KEY = "type"

        /**
         * 从首页打开界面
         */
        @Deprecated("不用了")
        fun startWithClassName(
            context: Context,
            className: String = "学习日记"
        ) {
            // Marks the screen as a new note and passes the class name and a "from" extra; no
            // notebook id or type is set.
            Intent(context, AddOrUpdateNoteActivity::class.java).apply {
                putExtra(TAG_IS_NEW, true)
                putExtra(TAG_CLASS_NAME, className)
                putExtra("from", "homeFragment")
                context.startActivity(this)
            }
        }

        /**
         * 新建笔记
         */
        fun startForNewNote(context: Context, bookId: Int, type: Int) {
            // Opens an empty note; bookId and type select the notebook shown in the title and
            // which notebook list the picker uses.
            Intent(context, AddOrUpdateNoteActivity::class.java).apply {
                putExtra(TAG_IS_NEW, true)
                putExtra(BOOK_ID_KEY, bookId)
                putExtra(TYPE_KEY, type)
                context.startActivity(this)
            }
        }

        /**
         * 编辑已有笔记
         */
        fun startForEditNote(context: Context, note: NoteListItem, bookId: Int, type: Int) {
            // Passes the note as a Parcelable; loadNoteForEdit closes the screen if it cannot be
            // read back.
            Intent(context, AddOrUpdateNoteActivity::class.java).apply {
                putExtra(TAG_IS_NEW, false)
                putExtra(TAG_NOTE, note)
                putExtra(BOOK_ID_KEY, bookId)
                putExtra(TYPE_KEY, type)
                context.startActivity(this)
            }
        }
    }

    /**
     * 根据笔记类型，从缓存中获取当前笔记本
     */
    private fun findBookData(currentType: Int): BookData? {
        // The type only chooses the list; the match is always against the bookId field, not
        // against the type.
        val bookDataList =
            if (currentType == 0) NoteBookCache.instance.primaryBooks else NoteBookCache.instance.secondaryBooks
        if (bookDataList == null) {
            return null
        }
        bookDataList.forEach {
            if (it.id == bookId) {
                return it
            }
        }
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeFontEvent(event: ChangFontEvent) {
        // A null item resets the editor to the default typeface and sets the font data to "0".
        // Otherwise the item's code is stored, and its file is loaded only when one comes with the
        // event.
        val item = event.item
        if (item == null) {
            binding.richEditor.setTypeFace(Typeface.DEFAULT)
            noteBody.fontData = "0"
        } else {
            noteBody.fontData = item.code
            event.fontFile?.let {
                loadFont(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChoiceDefaultWallpaperEvent(event: ChoiceDefaultWallpaperEvent) {
        // Clearing the stored wallpaper as well means later new notes start with the default
        // background.
        binding.diaryWallpaper.background =
            ContextCompat.getDrawable(this, R.drawable.shape_white_10)
        noteBody.bgExtraData = ""
        AppPrefs.setNoteWallpaper("")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChoiceWallpaperEvent(event: ChoiceWallpaperEvent) {
        val item = event.item
        binding.diaryWallpaper.loadDiaryWallpaper(item.picture)
        // The same JSON goes into the note body and the preferences, so the choice is saved with
        // this note and reused by the next new note.
        val bgExtrasJson = BgExtraData(item.code, item.picture).toJson()
        noteBody.bgExtraData = bgExtrasJson
        AppPrefs.setNoteWallpaper(bgExtrasJson)
    }

    /**
     * The Back key closes an open bottom panel first. Only with the panel hidden does it check for
     * unsaved changes.
     */
    override fun onBackPressed() {
        if (binding.bottomVp.visibility == View.VISIBLE) {
            dismissBottomPanel()
        } else if (checkContentChanged()) {
            showExitDialog()
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 100 must match the one passed to CameraHelper.startActivity in takePhoto;
        // MediaPicker's code brings the picked pictures; any other result is ignored here.
        super.onActivityResult(requestCode, resultCode, data)
        // Gallery results come back under MediaPicker's request code and are wrapped as
        // LocalImageBean before compressing; an empty selection does nothing.
        if (resultCode == RESULT_OK && requestCode == MediaPicker.REQUEST_CODE) {
            val picked = MediaPicker.resolveSelectedItems(this, data).map { LocalImageBean(it.path) }
            if (picked.isNotEmpty()) compressImages(ArrayList(picked))
        }
        if (resultCode == RESULT_OK && requestCode == 100) {
            // 相机拍摄照片
            if (cameraImagePath.isNullOrEmpty()) {
                return
            }
            val values = ContentValues()
            val index = cameraImagePath!!.lastIndexOf("/")
            val name = cameraImagePath!!.substring(index + 1)
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    "DCIM/Pictures"
                )
            } else {
                values.put(MediaStore.Images.Media.DATA, cameraImagePath)
            }
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG")
            // The photo is scanned into the media store so it appears in the gallery, and then it
            // is compressed and inserted like a picked image.
            MediaScannerConnection.scanFile(
                this,
                arrayOf(cameraImagePath),
                null,
                null
            )
            compressImages(arrayListOf(LocalImageBean(cameraImagePath)))
        }
    }

    /**
     * Clears the editor and rebuilds it from the stored content. Text items get "<" back from the
     * placeholder. Each image has an empty text field before it when it comes first or follows
     * another image, and after it when it is the last item, so the cursor can always reach both
     * sides. A parse failure keeps whatever was added, shows a toast, and logs the content with
     * the user's id.
     */
    private fun setEditorContent(originalContent: String) {
        this.originalContent = originalContent
        binding.richEditor.clearAllLayout()
        try {
            val editItemFList =
                JsUtils.parser(originalContent)
            editItemFList.forEach { item: RichTextEditor.EditData ->
                if (!item.imagePath.isNullOrEmpty()) {
                    // 图片
                    val index = editItemFList.indexOf(item)
                    if (index == 0) {
                        binding.richEditor.addEditTextAtIndex(
                            binding.richEditor.getLastIndex(),
                            ""
                        )
                    } else if (!binding.richEditor.isLastEditText()) {
                        binding.richEditor.addEditTextAtIndex(
                            binding.richEditor.getLastIndex(),
                            ""
                        )
                    }
                    binding.richEditor.addImageViewAtIndex(
                        binding.richEditor.getLastIndex(),
                        item
                    )
                    if (index == editItemFList.size - 1) {
                        binding.richEditor.addEditTextAtIndex(
                            binding.richEditor.getLastIndex(),
                            ""
                        )
                    }
                } else {
                    binding.richEditor.addEditTextAtIndex(
                        binding.richEditor.getLastIndex(),
                        item.inputStr.replace("*&^%$#", "<")
                    )
                }
            }
        } catch (e: Exception) {
            ToastHelper.showLongToast("当前笔记解析异常，请重新编辑此笔记内容，或尝试联系客服处理")
            EventTracker.logCustomException(
                e,
                "当前笔记异常，笔记内容是${originalContent},这个人的id是${UserManager.getUser()?.id}"
            )
        }
    }

    /**
     * The toolbar back button runs the same unsaved-change check as the Back key, but does not
     * close the bottom panel first.
     */
    private fun initView() {
        binding.toolbar
            .apply {
                setToolBarBackground(R.drawable.ic_theme0_top_bg)
                setStatesBarHeight()
                setBackClick {
                    EventTracker.trackBackClick()
                    if (checkContentChanged()) {
                        showExitDialog()
                    } else {
                        finish()
                    }
                }
                setSureClick { saveNote() }
                setTitleClick {
                    toggleClassifyPop()
                }
            }
        // The adapter is set before the note is loaded, so the panel pages exist whenever the
        // bottom buttons are used.
        binding.bottomVp.adapter = BottomPanelAdapter(this, isNew)
        if (isNew) {
            initNewNote()
        } else {
            loadNoteForEdit()
        }

    }

    private fun initData() {
    }

    private fun onKeyboardShow() {
    }

    /**
     * The EventBus registration comes before initView, so font and wallpaper events from the panel
     * fragments reach this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)
        EventTracker.trackNotePageShow()
        BarUtils.setStatusBarLightMode(this@AddOrUpdateNoteActivity, true)
        BarUtils.setStatusBarColor(this@AddOrUpdateNoteActivity, Color.argb(0, 0, 0, 0))
        StatusBarUtil.setStatusBarTransparent(this)
        EventBus.getDefault().registerOnCreate(this)
        // bookId has to be read before initView, since findBookData in the two setup methods
        // matches against it.
        bookId = intent.getIntExtra(BOOK_ID_KEY, -1)
        initView()
        initData()
        initListener()
    }

    override fun onPause() {
        super.onPause()
        // A draft is written each time the screen leaves the foreground, including the pause that
        // follows finish().
        saveLocalNote()
    }

    override fun onDestroy() {
        // Stores the last measured keyboard height so the next visit can size the bottom panel
        // before the keyboard opens.
        if (keyboardHeight > 0) {
            AppPrefs.setKeyboardHeight(keyboardHeight)
        }
        super.onDestroy()
    }
}
