/*
 * Creates or edits a card with two rich-text sides. initView reads the extras and gives the style
 * toolbar to the front editor, and initData loads the existing card when a cardId was given. Focus
 * moves the toolbar between the two EditorDirectors, and each editor's style report lights up the
 * toolbar buttons as a bitmask. Pictures from the gallery or camera are copied into the card image
 * folder and inserted into the focused side. saveCard validates the input, fills either the loaded
 * card or a new one with HTML and plain text, saves on IO and acts on the returned code.
 */
package com.solnevik.schedule.activities.anki

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.Html
import app.editor.EditorStyles
import app.format.launchWithLifecycle
import app.push.MediaPicker
import app.push.ToastHelper
import app.push.UserManager
import app.room.popup.cardlimit.NoLimitCardDialog
import app.room.popup.cardlimit.PackageSelectDialog
import app.study.cards.StudyPackageManager
import com.dravevik.studypackage.database.entity.CardInfoData
import com.hjq.permissions.XXPermissions
import com.solnevik.schedule.beans.event.anki.EditCardEvent
import com.solnevik.schedule.databinding.ActivityCreateOrEditCardBinding
import com.solnevik.schedule.helpers.CameraHelper
import com.solnevik.schedule.widgets.anki.AnkiEditorWebView
import com.solnevik.schedule.widgets.anki.EditorDirector
import com.solnevik.schedule.widgets.anki.richeditor.RichEditor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.setOnClickDebounced
import java.io.File
import java.util.UUID

/**
 * 新建或编辑一张学习卡：正反两面的富文本编辑器、文字样式栏和所属卡包。
 * An empty cardId creates a new card in packageId; otherwise that card is loaded and edited.
 */
class CreateOrEditCardActivity : NiceActivity<ActivityCreateOrEditCardBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, packageId: String, cardId: String, packageName: String) {
            context.startActivity(Intent(context, CreateOrEditCardActivity::class.java).apply {
                putExtra("packageId", packageId)
                putExtra("cardId", cardId)
                putExtra("packageName", packageName)
            })
        }

        /**
         * Matched in onActivityResult to pick out the camera's result.
         */
        private const val REQUEST_CAMERA = 113
    }

    private var packageId = ""
    private var cardId = ""
    /**
     * Set only when initData found the card; saveCard uses it to choose between editing and
     * creating.
     */
    private var editingCard: CardInfoData? = null
    /**
     * Path that CameraHelper gave when the camera was opened; the shot is read from there, not
     * from the result intent.
     */
    private var photoPath: String? = null
    private val frontDirector by lazy { EditorDirector(binding.richEditor) }
    private val backDirector by lazy { EditorDirector(binding.backEditorView) }
    /**
     * Maps editor style types to the bit codes used by the toolbar views.
     */
    private val styles = EditorStyles()

    override fun initView() {
        packageId = intent.getStringExtra("packageId") ?: ""
        cardId = intent.getStringExtra("cardId") ?: ""
        binding.packageNameTv.text = intent.getStringExtra("packageName") ?: ""
        binding.richEditor.setPlaceholder("输入卡片正面内容")
        binding.backEditorView.setPlaceholder("输入卡片背面内容")
        binding.configViewGroup.setEditor(frontDirector)
        // The front side holds the toolbar until the back side takes focus.
        useEditor(frontDirector)
    }

    override fun initData() {
        // A new card has nothing to load.
        if (cardId.isEmpty()) return
        launchWithLifecycle {
            val card = withContext(Dispatchers.IO) { StudyPackageManager.getCardInfo(packageId, cardId) }
                ?: return@launchWithLifecycle
            editingCard = card
            binding.richEditor.html = card.frontContent ?: ""
            binding.backEditorView.html = card.backContent ?: ""
        }
    }

    override fun initListener() {
        binding.backImage.setOnClickDebounced { finish() }
        binding.sureImage.setOnClickDebounced { saveCard() }
        bindEditor(binding.richEditor, frontDirector)
        bindEditor(binding.backEditorView, backDirector)
        binding.frontTv.setOnClickDebounced { binding.richEditor.focusEditor() }
        binding.backTv.setOnClickDebounced { binding.backEditorView.focusEditor() }
        binding.colorConfigView.setOnClickDebounced { binding.configViewGroup.showColor() }
        binding.moreConfigView.setOnClickDebounced { binding.configViewGroup.moreConfig() }
        binding.packageNameArea.setOnClickDebounced { choosePackage() }
        // Only one image is picked, and only the first result's path is used.
        binding.insertPic.setOnClickDebounced { MediaPicker.pickImages(this, 1) { it.firstOrNull()?.let { item -> insertPicture(item.path) } } }
        binding.cameraImage.setOnClickDebounced {
            // The camera opens only when every requested permission is granted.
            XXPermissions.with(this).permission(Manifest.permission.CAMERA)
                .request { _, all -> if (all) photoPath = CameraHelper.startActivity(this, REQUEST_CAMERA) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = photoPath
        // Only a successful camera result inserts a picture, using the path from the last launch.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && path != null) insertPicture(path)
    }

    /** A picked or shot picture is kept in the card image folder and goes into the focused side at its own width. */
    private fun insertPicture(path: String) {
        // With no image folder, nothing is copied or inserted.
        val dir = StudyPackageManager.getCardImageTempDir(this) ?: return
        // The copy gets a random UUID name that keeps the source extension, for example
        // "photo.jpg" becomes "<uuid>.jpg".
        val kept = File(path).copyTo(File(dir, UUID.randomUUID().toString() + "." + File(path).extension))
        // inJustDecodeBounds makes decodeFile fill in only the dimensions, without loading pixels;
        // outWidth is then the width given to the editor.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(kept.path, size)
        // The back side gets the picture only if it has focus; in any other case, including
        // neither side focused, it goes to the front.
        val editor = if (binding.backEditorView.hasFocus()) binding.backEditorView else binding.richEditor
        editor.insertImageW("file://" + kept.absolutePath, kept.name, size.outWidth, kept.name)
    }

    /** Called by the colour swatches; the toolbar's colour dot shows the colour now in use. */
    fun onTextColorSelected(color: Int) {
        binding.colorConfigView.nowColor = color
    }

    /** The side that takes focus gets the toolbar, and the toolbar shows that side's styles. */
    private fun bindEditor(editor: AnkiEditorWebView, director: EditorDirector) {
        // Only gaining focus switches the toolbar; losing focus leaves it where it is.
        editor.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) useEditor(director) }
        // The editor reports its styles by name, a size as FONTSIZE_n (the library's own types lack sizes); each code is a view's bit.
        editor.setOnDecorationChangeListener { state, _ ->
            val reported = state.split(",")
            // Reported names are matched against the enum's names, and unknown names are ignored.
            // Each matched type with a code sets bit 1 shl code, and types without a code add
            // nothing. Example: if the two reported types had codes 0 and 2, the mask is 1 or 4 =
            // 5.
            val bits = RichEditor.Type.values().filter { it.name in reported }
                .fold(0) { acc, type -> styles.codeFor(type)?.let { acc or (1 shl it) } ?: acc }
            // Both toolbar views get the same mask, so their highlighted buttons agree.
            binding.baseFlotView.checkSelect(bits)
            binding.configViewGroup.checkSelect(bits)
        }
    }

    private fun useEditor(director: EditorDirector) {
        // The floating bar and the config group both drive the given side from now on.
        binding.baseFlotView.setEdDirector(director)
        binding.configViewGroup.updateAllChildDirector(director)
    }

    private fun choosePackage() {
        launchWithLifecycle {
            val packages = withContext(Dispatchers.IO) { StudyPackageManager.getAllPackage() }
            PackageSelectDialog(this@CreateOrEditCardActivity, {
                // The chosen package replaces packageId, so saving can move an edited card to
                // another package.
                packageId = it.packageUuid
                binding.packageNameTv.text = it.packageName
            }, {}).showPackages(packageId, packages)
        }
    }

    /**
     * New cards past the free limit get the VIP prompt; an edited card is announced to the open lists.
     * A saved new card gives the package's sync-state update count, 0 when the package was already marked.
     */
    private fun saveCard() {
        val front = binding.richEditor.html ?: ""
        val back = binding.backEditorView.html ?: ""
        // Checks run in order: a package first, then content on both sides.
        if (packageId.isEmpty()) {
            ToastHelper.showLongToast("请先选择卡包")
            return
        }
        // The check runs on the HTML text as the editor returns it.
        if (front.isBlank() || back.isBlank()) {
            ToastHelper.showLongToast("卡片正反面都需要填写内容")
            return
        }
        val isEdit = editingCard != null
        // A new card gets a random id and the signed-in user's id, which is null when no user is
        // set.
        val card = editingCard ?: CardInfoData(cardId = UUID.randomUUID().toString(), userId = UserManager.user?.id)
        card.frontContent = front
        // Plain-text copies, with the tags stripped by Html.fromHtml, are stored beside each
        // side's HTML.
        card.frontContentNoHtml = Html.fromHtml(front, Html.FROM_HTML_MODE_LEGACY).toString()
        card.backContent = back
        card.backContentNoHtml = Html.fromHtml(back, Html.FROM_HTML_MODE_LEGACY).toString()
        card.packageUuid = packageId
        launchWithLifecycle {
            val result = withContext(Dispatchers.IO) {
                // The VIP flag goes to saveCard, which decides whether the free card limit
                // applies.
                StudyPackageManager.saveCard(card, UserManager.user?.isVip == true, isEdit)
            }
            when {
                // The limit code is handled only for new cards; for an edit it falls through to
                // the other branches.
                !isEdit && result == StudyPackageManager.CARD_LIMIT_EXCEEDED_CODE ->
                    NoLimitCardDialog(this@CreateOrEditCardActivity).show()
                // Any non-negative result counts as saved.
                result >= 0 -> {
                    if (isEdit) {
                        // The event carries both sides, the ids and the study state, with 0 for a
                        // null state.
                        EditCardEvent(front, card.frontContentNoHtml ?: "", back, card.backContentNoHtml ?: "",
                            card.cardId, packageId, card.currentStudyState ?: 0).postEvent()
                    }
                    finish()
                }
                else -> ToastHelper.showLongToast("保存失败")
            }
        }
    }
}
