/*
 * One dialog handles both creating and editing a package. covers is the only list behind the grid:
 * a leading blank cell for the own-picture button, then the server's pages. The chosen cover is
 * whichever entry has isDefault 1. Pages load one at a time through pageIndex, when the dialog
 * opens and on each load-more pull. Confirm routes to savePackage when editPackage is set and to
 * createPackage otherwise; each reads the name and the marked cover and writes through
 * StudyPackageManager on the IO dispatcher.
 */
package app.main.core.dialog.card

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import anki.main.ui.CustomCoverAdapter
import anki.main.ui.PackageCoverAdapter
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.OssHelper
import app.push.ToastHelper
import app.push.UserManager
import app.dialog.BaseDialog
import app.anki.model.AnkiPackageData
import app.room.popup.cardlimit.PackageNoLimitDialog
import app.study.cards.StudyPackageManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.activities.NeedCameraImageChoiceActivity
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import com.solnevik.schedule.beans.event.anki.CreatePackageEvent
import com.solnevik.schedule.beans.resp.anki.PackageCoverResp
import com.solnevik.schedule.databinding.DialogCreateOrEditPackageLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.clickDebounced
import java.util.UUID

/**
 * Creates a study-card package from a name and one of the server's covers or the user's own
 * picture (the one marked isDefault). Past the free number of packages a user without VIP gets
 * the package-limit dialog; a created package is announced with CreatePackageEvent.
 * Given [editPackage], it edits that package's name and cover instead and hands the saved name,
 * cover url and cover id to [onEdited].
 */
class AddPackageDialog(
    private val activity: FragmentActivity,
    private val editPackage: AnkiPackageData? = null,
    private val onEdited: ((String, String, Int) -> Unit)? = null
) : BaseDialog(activity) {

    private val binding by ViewBindingDelegate(DialogCreateOrEditPackageLayoutBinding::class.java)
    /**
     * Shared with the adapter. Entry 0 is always the own-picture cell, which is why uploaded
     * covers are inserted at index 1 and server pages are appended.
     */
    private val covers = mutableListOf<PackageCoverResp>()
    private val adapter = MultiTypeAdapter(covers)
    /**
     * The next server page to fetch. It starts at 1 and advances only after a successful,
     * non-empty page, so a failed load asks for the same page again.
     */
    private var pageIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The first cell is the user's own picture; the server's covers follow.
        adapter.register(PackageCoverResp::class).to(CustomCoverAdapter { pickOwnCover() }, PackageCoverAdapter())
            .withKotlinClassLinker { position, _ ->
                if (position == 0) CustomCoverAdapter::class else PackageCoverAdapter::class
            }
        // This empty entry fills position 0 so the linker's position check gives it the
        // custom-cover cell.
        covers.add(PackageCoverResp())
        binding.listView.layoutManager = GridLayoutManager(context, 3)
        binding.listView.adapter = adapter
        // Only load-more is used; pull-to-refresh is off because pages are only ever appended.
        binding.refresh.setEnableRefresh(false)
        binding.refresh.setOnLoadMoreListener { loadCovers() }
        binding.backImage.clickDebounced { dismiss() }
        binding.confirmImage.clickDebounced { editPackage?.let { savePackage(it) } ?: createPackage() }
        editPackage?.let {
            binding.tvTitle.text = "编辑卡包"
            binding.nameEdt.setText(it.packageName)
        }
        // Fetches page 1 when the dialog opens.
        loadCovers()
    }

    private fun loadCovers() {
        activity.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) { ApiManager.apiService.getPackageCover(pageIndex) }
            // Load-more is finished before the result is checked, so the footer stops on failures
            // too.
            binding.refresh.finishLoadMore()
            val page = resp.data
            if (!resp.isSuccessful || page == null) {
                ToastHelper.showLongToast(resp.msg)
                return@launchWithLifecycle
            }
            // An empty page marks the end, and no more data stops further load-more requests.
            if (page.isEmpty()) {
                binding.refresh.setNoMoreData(true)
                return@launchWithLifecycle
            }
            pageIndex++
            // when editing, the package's own cover is the marked one
            editPackage?.let { pkg -> page.forEach { it.isDefault = if (it.id == pkg.imageId) 1 else 0 } }
            // In edit mode, pages loaded later are marked against the package's imageId as well,
            // so its cover stays marked wherever it appears.
            covers.addAll(page)
            adapter.notifyDataSetChanged()
        }
    }

    /** The user's own picture, once uploaded, becomes the marked cover after the first cell. */
    private fun pickOwnCover() {
        NeedCameraImageChoiceActivity.start(activity) { image ->
            val bitmap = image.path?.let { BitmapFactory.decodeFile(it) } ?: return@start
            OssHelper.instance.uploadBitmapWithContext(activity, bitmap, { url ->
                covers.forEach { it.isDefault = 0 }
                covers.add(1, PackageCoverResp(0, 1, url))
                adapter.notifyDataSetChanged()
            }, { msg -> ToastHelper.showLongToast(msg) })
        }
    }

    private fun createPackage() {
        val name = binding.nameEdt.text.toString().trim()
        if (name.isEmpty()) {
            ToastHelper.showLongToast("请输入卡包名称")
            return
        }
        // With nothing marked, cover is null and the package is created with a null cover url and
        // id.
        val cover = covers.firstOrNull { it.isDefault == 1 }
        // A missing user counts as not VIP and is passed as id -1.
        val user = UserManager.user
        activity.launchWithLifecycle {
            val result = withContext(Dispatchers.IO) {
                StudyPackageManager.createPackage(
                    user?.isVip == true, name, cover?.url, cover?.id,
                    UUID.randomUUID().toString(), user?.id ?: -1
                )
            }
            when {
                // The limit code is tested before the > 0 case, and this dialog closes before the
                // limit dialog opens.
                result == StudyPackageManager.CARD_LIMIT_EXCEEDED_CODE.toLong() -> {
                    dismiss()
                    PackageNoLimitDialog(activity).show()
                }
                result > 0 -> {
                    // Clears the name before closing, so reopening this same instance starts with
                    // an empty field.
                    binding.nameEdt.setText("")
                    dismiss()
                    CreatePackageEvent().postEvent()
                }
                else -> ToastHelper.showLongToast("卡包创建失败")
            }
        }
    }

    private fun savePackage(pkg: AnkiPackageData) {
        val name = binding.nameEdt.text.toString().trim()
        if (name.isEmpty()) {
            ToastHelper.showLongToast("请输入卡包名称")
            return
        }
        // keeps the package's cover when none of the loaded covers is marked
        val cover = covers.firstOrNull { it.isDefault == 1 }
        val url = cover?.url ?: pkg.coverImage ?: ""
        // For example, with no marked cover, pkg.coverImage null and pkg.imageId null, the package
        // is saved with url "" and imageId 0.
        val imageId = cover?.id ?: pkg.imageId ?: 0
        activity.launchWithLifecycle {
            val result = withContext(Dispatchers.IO) {
                // A package with no packageId is passed as an empty string.
                StudyPackageManager.updatePackageInfo(name, url, imageId, pkg.packageId ?: "")
            }
            if (result > 0) {
                dismiss()
                // onEdited receives exactly the values written, so the caller can update its view
                // without reloading.
                onEdited?.invoke(name, url, imageId)
            } else {
                ToastHelper.showLongToast("卡包修改失败")
            }
        }
    }

    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the dialog spans the full width.
     */
    override fun getWidth(): Int = -1

    override fun getAnimationStyle(): Int = 0
}
