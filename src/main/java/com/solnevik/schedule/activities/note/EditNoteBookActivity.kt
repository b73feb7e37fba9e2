/*
 * Edits an existing notebook with the shared form. launch passes a serializable BookData, and
 * initView reads it, fills the form and locks the type tabs; getBookData hands the same object to
 * the base class. A back press compares the form with BookData through hasUnsavedChanges and shows
 * the exit dialog only when they differ. The delete button opens a confirmation whose confirm runs
 * deleteNote, which calls the delete API on the IO dispatcher, posts RemoveNoteMainEvent and
 * finishes on success.
 */
package com.solnevik.schedule.activities.note

import android.content.Context
import android.content.Intent
import com.solnevik.schedule.beans.req.EditNoteBookReq
import com.solnevik.schedule.beans.req.IdReq
import com.solnevik.schedule.beans.resp.note.BookData
import com.solnevik.schedule.beans.event.note.RemoveNoteMainEvent
import app.note.dialog.ExitEditNoteDialog
import app.push.EventLogger
import app.format.ImageLoader
import app.push.ToastHelper
import app.format.DimenUtils
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import com.blankj.utilcode.util.ActivityUtils
import t.ext.click
import t.ext.showView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 编辑笔记本Activity
 * 编辑页UI与新建页共用布局, 进入页面时需要传递bookData实体类过来
 * @see CommonNewNoteBookActivity
 * @see BookData
 */
class EditNoteBookActivity : CommonNewNoteBookActivity() {

    companion object {
        /**
         * 打开编辑笔记本页面
         * @param context 上下文环境
         * @param bookData 需要编辑的笔记本对象
         */
        @JvmStatic
        fun launch(context: Context, bookData: BookData) {
            val launchIntent = Intent(context, EditNoteBookActivity::class.java)
            // BookData must be Serializable, because initView reads it back with
            // getSerializableExtra.
            launchIntent.putExtra("bookData", bookData)
            context.startActivity(launchIntent)
        }
    }

    /**
     * Stays null until initView runs, and also when the extra is missing or is not a BookData.
     */
    private var bookData: BookData? = null      //需要编辑的笔记本

    //是否有内容改变
    private fun hasUnsavedChanges(): Boolean {
        // Without bookData, every form state counts as changed.
        val data = bookData ?: return true
        //笔记本类型是否有改变
        val type =
            if (binding.studyRecordTv.isSelected) 0 else if (binding.dayRecordTv.isSelected) 1 else -1
        if (type != data.type) return true
        //名称是否有改变
        if (binding.nameValueEdt.text.toString() != data.title) return true
        val cover = selectedCover
        //封面是否有改变
        if (data.coverId != 0 && cover.Id != data.coverId) return true
        // With no stored cover, a selected cover id other than 0 or null, or any non-empty
        // coverUrl, counts as a change.
        if (data.coverId == 0 && ((cover.Id ?: 0) != 0 || coverUrl.isNotEmpty())) return true
        //密码权限是否有改变
        val hasPassword = if (binding.switcher.isChecked) 1 else 0
        // A checked switcher maps to 1; for example, stored 0 with the switcher checked returns
        // true.
        return data.hasPassword != hasPassword
    }

    //删除笔记本
    private fun deleteNote() {
        // The error handler and the success path both dismiss the loading view, so it never stays
        // up after the call ends.
        showLoading()
        launchWithLifecycleDefaults(CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) {
                // When bookData is null, the request is sent with id -1.
                ApiManager.apiService.deleteNoteBook(IdReq(bookData?.id ?: -1))
            }
            dismissLoading()

            if (resp.isSuccessful) {
                //埋点，删除笔记本
                EventLogger.instance.logNotebookEdit(
                    "",
                    if (binding.studyRecordTv.isSelected) "" else "",
                    when {
                        // When bookData is null, the comparison fails and the else branch falls
                        // back to an empty string.
                        bookData?.coverId == 0 -> ""
                        else -> bookData?.coverId?.toString() ?: ""
                    },
                    binding.switcher.isChecked,
                    if (ActivityUtils.isActivityExistsInStack(NoteMainActivity::class.java)) "" else ""
                )
                // The removed BookData is posted so listeners can drop it, and this happens before
                // the page finishes.
                bookData?.let { RemoveNoteMainEvent(it).postEvent() }
                finish()
            } else {
                // On failure the page stays open and shows the server's message.
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    /**
     * The dialog is built on the first delete tap and reused after that.
     */
    private val deleteDialog by lazy {
        ExitEditNoteDialog(this,
            "确认删除本子吗？",
            "删除后，本子内的 \n笔记/日记也将同步删除哦！",
            "",
            "",
            { deleteNote() },
            null,
            DimenUtils.dp2px(44),
            DimenUtils.dp2px(14),
            0,
            DimenUtils.dp2px(31))
    }

    //显示bookData内容
    private fun bindBookData() {
        // With no bookData, the form keeps whatever the base class set up.
        val data = bookData ?: return
        binding.apply {
            noteBookNameTv.text = data.title
            nameValueEdt.setText(data.title)
            ImageLoader.loadImageNoPlaceholder(coverImage, data.imageUrl)
            studyRecordTv.isSelected = data.type == 0
            dayRecordTv.isSelected = data.type == 1
            switcher.isChecked = data.needPassword()
        }
    }

    override fun updateCoverList() {
        //不用实现 忽略
        return
    }

    /**
     * Called by the base class after a successful save; it logs the edit, then shows the toast.
     */
    override fun onNoteBookSaved(noteBookId: Int, saveParams: EditNoteBookReq) {
        //埋点，编辑笔记本
        EventLogger.instance.logNotebookEdit(
            "",
            if (binding.studyRecordTv.isSelected) "" else "",
            when {
                saveParams.coverId != 0 -> "${saveParams.coverId}"
                else -> ""
            },
            binding.switcher.isChecked,
            if (ActivityUtils.isActivityExistsInStack(NoteMainActivity::class.java)) "" else ""
        )
        ToastHelper.instance.showLongToast("")
    }

    /**
     * Gives the base class the notebook being edited; the value is null before initView.
     */
    override fun getBookData(): BookData? {
        return bookData
    }

    override fun initListener() {
        super.initListener()
        // Only the edit page reveals the delete button.
        binding.deleteTv.showView()
        binding.deleteTv.click {
            deleteDialog.show()
        }
    }

    override fun initView() {
        super.initView()
        //设置返回按钮
        binding.toolBar.setBackClick { onBackPressed() }
        // as? yields null for a missing or wrong extra; bindBookData then returns early and a back
        // press just finishes.
        bookData = intent?.getSerializableExtra("bookData") as? BookData
        bindBookData()
        //编辑不允许修改笔记本类型
        binding.studyRecordTv.isEnabled = false
        binding.dayRecordTv.isEnabled = false
    }

    override fun onBackPressed() {
        // With no bookData there is nothing to compare, so the page closes without a dialog.
        if (null == bookData) {
            finish()
        } else {
            if (hasUnsavedChanges()) {
                getExitDialog().show()
            } else {
                finish()
            }
        }
    }
}
