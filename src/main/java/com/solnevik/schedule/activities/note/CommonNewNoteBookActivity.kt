/*
 * Holds the create/edit notebook form logic that subclasses reuse. initView wires the cover list
 * and the save button, initListener wires the kind buttons, the live name preview and the private
 * switch, and initData fetches the covers and preselects one. A cover from the list or an uploaded
 * picture fills selectedCover or coverUrl; whichever was set last is what save sends. The private
 * switch can turn on straight away, or only after the password flow posts
 * OpenPrivacyNoteCompleteEvent. A successful save posts the refresh event, calls onNoteBookSaved
 * and closes the page.
 */
package com.solnevik.schedule.activities.note

import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.DimenUtils
import app.format.ImageLoader
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.note.dialog.ExitEditNoteDialog
import app.note.dialog.NoteBookVipDialog
import app.note.dialog.PrivacyDescDialog
import app.note.property.CommonNoteBookPrivacyDialogProperty
import app.notebook.list.NoteCoverAdapter
import app.notebook.list.NoteCoverBinder
import app.push.NoteBookCache
import app.push.OssHelper
import app.push.ToastHelper
import app.push.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.activities.NeedCameraImageChoiceActivity
import com.solnevik.schedule.beans.event.OpenPrivacyNoteCompleteEvent
import com.solnevik.schedule.beans.event.note.RefreshNoteMainEvent
import com.solnevik.schedule.beans.req.EditNoteBookReq
import com.solnevik.schedule.beans.resp.note.BookData
import com.solnevik.schedule.beans.resp.note.NoteCover
import com.solnevik.schedule.databinding.ActivityCreateNewNoteBookBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.ktx.registerOnCreate
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

/**
 * The notebook form shared by the create and edit pages: name, kind (study notes or diary), a
 * cover from the server's list or the user's own picture (VIP), and a private switch (VIP, behind
 * the notebooks' password); saved through editNoteBook, then the notebook list reloads.
 */
abstract class CommonNewNoteBookActivity : NiceActivity<ActivityCreateNewNoteBookBinding>() {

    /** The cover picked from the list; an empty one while none is. */
    var selectedCover = NoteCover(null, null, null, null, null, null)

    /** The user's own cover picture once uploaded; it wins over [selectedCover]. */
    var coverUrl = ""

    /**
     * Backing list of coverAdapter; index 0 is always the placeholder cell added in initData.
     */
    private val covers = mutableListOf<NoteCover>()
    private val coverAdapter = MultiTypeAdapter(covers)

    /** Read and written through [CommonNoteBookPrivacyDialogProperty]. */
    private var openPrivacyDesDialog: PrivacyDescDialog? = null

    /**
     * Lazy, so the dialog is built only when a non-VIP user first taps the private switch.
     */
    private val privacyVipDialog by lazy { NoteBookVipDialog(this, "新建本子密码设置") }

    /** Called once the cover list is shown. */
    abstract fun updateCoverList()

    /** Called after a successful save with the notebook's id and what was sent. */
    abstract fun onNoteBookSaved(noteBookId: Int, saveParams: EditNoteBookReq)

    /** The notebook being edited, null when a new one is made. */
    open fun getBookData(): BookData? = null

    /**
     * Builds a new dialog on each call; its confirm action finishes the page without saving.
     */
    fun getExitDialog(): ExitEditNoteDialog = ExitEditNoteDialog(this, "确定退出编辑吗？",
        "退出后，本次编辑的内容不会保存哦~", "退出", "继续编辑", { finish() }, null,
        DimenUtils.dp2px(44), DimenUtils.dp2px(14), 0, DimenUtils.dp2px(31))

    override fun initView() {
        // Subscribes this page so onOpenPrivacyNoteComplete can receive the password-set event.
        EventBus.getDefault().registerOnCreate(this)
        // Shows the VIP marker beside the private switch only to users who are not VIP.
        if (UserManager.getUser()?.isVip == true) binding.passwordVipFlag.hideView() else binding.passwordVipFlag.showView()
        // The first cell is the user's own picture; the server's covers follow.
        coverAdapter.register(NoteCover::class).to(
            NoteCoverAdapter(this) { pickOwnCover() },
            NoteCoverBinder(this) { cover -> showCover(cover) }
        ).withKotlinClassLinker { position, _ ->
            if (position == 0) NoteCoverAdapter::class else NoteCoverBinder::class
        }
        // Covers scroll sideways in one row.
        binding.coversListView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.coversListView.adapter = coverAdapter
        // The toolbar's confirm button is the only path to save.
        binding.toolBar.setSureClick { save() }
    }

    override fun initListener() {
        // The two kind buttons act as a pair: selecting one clears the other. Until either is
        // tapped neither may be selected, and save rejects that.
        binding.studyRecordTv.setClickDebounced {
            binding.studyRecordTv.isSelected = true
            binding.dayRecordTv.isSelected = false
        }
        binding.dayRecordTv.setClickDebounced {
            binding.dayRecordTv.isSelected = true
            binding.studyRecordTv.isSelected = false
        }
        binding.nameValueEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Mirrors the typed name into the preview title as each edit happens, untrimmed.
                binding.noteBookNameTv.text = s?.toString()
            }
        })
        binding.switcherClickArea.setClickDebounced { togglePrivate() }
    }

    /**
     * Fetches the cover list off the main thread. A failed response only shows its message and
     * leaves the list empty.
     */
    override fun initData() {
        launchWithLifecycle(CoroutineExceptionHandler { _, e -> ApiManager.handleError(e) }) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getNoteBookCovers() }
            val list = resp.data
            if (!resp.isSuccessful || list == null) {
                ToastHelper.showLongToast(resp.msg)
                return@launchWithLifecycle
            }
            covers.clear()
            // Empty placeholder for position 0, which the linker in initView maps to the
            // own-picture cell.
            covers.add(NoteCover(null, null, null, null, null, null))
            covers.addAll(list)
            // Zero means no cover to match, which is also what a new notebook gives.
            val coverId = getBookData()?.coverId ?: 0
            // When editing, the cover whose Id equals the notebook's coverId is chosen; the
            // default cover is tried only for a new notebook. For example, coverId 5 selects the
            // cover with Id 5, and if none has that Id nothing is selected and selectedCover stays
            // empty.
            val chosen = list.firstOrNull { coverId != 0 && it.Id == coverId }
                ?: list.firstOrNull { getBookData() == null && it.isDefault() }
            chosen?.let {
                it.isSelected = true
                selectedCover = it
                // The preview is loaded here only for a new notebook; when editing, this method
                // does not change it.
                if (getBookData() == null) ImageLoader.loadImageNoPlaceholder(binding.coverImage, it.ImageUrl)
            }
            coverAdapter.notifyDataSetChanged()
            updateCoverList()
        }
    }

    /**
     * Tapping a listed cover drops any uploaded picture, so the list choice is what save sends.
     */
    private fun showCover(cover: NoteCover) {
        selectedCover = cover
        coverUrl = ""
        ImageLoader.loadImageNoPlaceholder(binding.coverImage, cover.ImageUrl)
    }

    /**
     * Does nothing if the chosen image has no path or cannot be decoded. A successful upload sets
     * coverUrl, which from then on wins over selectedCover in save.
     */
    private fun pickOwnCover() {
        NeedCameraImageChoiceActivity.start(this) { image ->
            val bitmap = image.path?.let { BitmapFactory.decodeFile(it) } ?: return@start
            showLoading()
            OssHelper.instance.uploadBitmapWithContext(this, bitmap, { url ->
                dismissLoading()
                coverUrl = url
                ImageLoader.loadImageNoPlaceholder(binding.coverImage, url)
            }, { msg ->
                dismissLoading()
                ToastHelper.showLongToast(msg)
            })
        }
    }

    /**
     * Turning the switch off always works. Turning it on needs VIP and an existing notebook
     * password; without VIP the VIP dialog opens on the diary or notes tab to match the chosen
     * kind.
     */
    private fun togglePrivate() {
        if (binding.switcher.isChecked) {
            binding.switcher.isChecked = false
            return
        }
        if (UserManager.getUser()?.isVip != true) {
            privacyVipDialog.showWithTab(if (binding.dayRecordTv.isSelected) "日记" else "笔记")
            return
        }
        if (NoteBookCache.instance.user?.PasswordMd5.isNullOrEmpty()) {
            // The notebooks' password has to be made first; the dialog leads there.
            val property = CommonNoteBookPrivacyDialogProperty(this)
            // Reuses the dialog held in openPrivacyDesDialog through the property, and stores a
            // new one the first time.
            val dialog = property.get() as? PrivacyDescDialog ?: PrivacyDescDialog(this).also { property.set(it) }
            dialog.showWithPasswordState(true)
            return
        }
        // Reached only by a VIP user whose notebook password already exists.
        binding.switcher.isChecked = true
    }

    /** The notebooks' password that togglePrivate led to is set: the switch turns on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenPrivacyNoteComplete(event: OpenPrivacyNoteCompleteEvent) {
        binding.switcher.isChecked = true
    }

    /**
     * Checks the name first, then the kind; each failure shows a toast and sends nothing.
     */
    private fun save() {
        val name = binding.nameValueEdt.text.toString().trim()
        // 0 is study notes, 1 is diary, and -1 means neither button is selected.
        val type = if (binding.studyRecordTv.isSelected) 0 else if (binding.dayRecordTv.isSelected) 1 else -1
        when {
            name.isEmpty() -> ToastHelper.showLongToast("请输入本子名称")
            type < 0 -> ToastHelper.showLongToast("请选择本子类型")
            else -> {
                // The fields are the private flag (1 or 0), the notebook id (0 for a new one),
                // coverId and imageUrl. An uploaded picture "u" sends coverId 0 with imageUrl "u".
                // A listed cover sends its Id and ImageUrl, and no cover at all sends 0 and "".
                val req = EditNoteBookReq(
                    if (binding.switcher.isChecked) 1 else 0,
                    getBookData()?.id ?: 0,
                    if (coverUrl.isEmpty()) selectedCover.Id ?: 0 else 0,
                    coverUrl.ifEmpty { selectedCover.ImageUrl ?: "" },
                    name,
                    type
                )
                showLoading()
                // The handler also closes the loading view, because a thrown error skips the
                // dismissLoading inside the block.
                launchWithLifecycle(CoroutineExceptionHandler { _, e ->
                    ApiManager.handleError(e)
                    dismissLoading()
                }) {
                    val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().editNoteBook(req) }
                    dismissLoading()
                    val id = resp.data
                    if (resp.isSuccessful && id != null) {
                        // The posted BookData is built from the request and the returned id, so
                        // the list can update without reading the notebook back.
                        RefreshNoteMainEvent(BookData(hasPassword = req.hasPassword, id = id, coverId = req.coverId,
                            imageUrl = req.imageUrl, title = name, type = type)).postEvent()
                        onNoteBookSaved(id, req)
                        // Finish comes after the subclass hook, so onNoteBookSaved still runs
                        // while the page is open.
                        finish()
                    } else {
                        ToastHelper.showLongToast(resp.msg)
                    }
                }
            }
        }
    }

    /**
     * Static access to the private dialog field, so CommonNoteBookPrivacyDialogProperty can get
     * and set it from outside the class.
     */
    companion object {
        @JvmStatic
        fun getPrivacyDialogChecked(activity: CommonNewNoteBookActivity): PrivacyDescDialog? =
            activity.openPrivacyDesDialog

        @JvmStatic
        fun setPrivacyDialogOf(activity: CommonNewNoteBookActivity, dialog: PrivacyDescDialog?) {
            activity.openPrivacyDesDialog = dialog
        }
    }
}
