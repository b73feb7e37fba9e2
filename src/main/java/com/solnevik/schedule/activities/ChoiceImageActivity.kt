/*
 * Shows device images from MediaStore in a four-column grid and returns the tapped one to the
 * caller. Once storage permission is granted, loadImages queries JPEG and PNG files,
 * newest-modified first. It keeps the cursor open in a field and fills the first batch of 80. The
 * scroll listener then calls loadMoreImages, which reads further rows from that same cursor.
 * Tapping an item puts it into the result intent under "image_item" and finishes; start()
 * registers a callback that reads that extra back.
 */
package com.solnevik.schedule.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.base.TemplateActivity
import com.solnevik.schedule.beans.common.LocalImageBean
import com.solnevik.schedule.itembinders.ChoiceImageItemBinder
import com.solnevik.schedule.widgets.SToolbar
import java.io.File
import app.format.DimenUtils
import app.push.LogUtil
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.permission.notice.StoragePermissionHandler
import com.blankj.utilcode.util.ScreenUtils
import app.result.ActivityStarter
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import me.simple.nsv.NiceStateView

open class ChoiceImageActivity : TemplateActivity() {

    // 分页上次加载到的图片游标
    private var cursor: Cursor? = null
    // 分页加载到的图片数量
    private val batchSize = 80

    /**
     * Sum of every dy reported since the listener was added; it is never reset, so it grows on
     * downward scroll and shrinks on upward scroll.
     */
    private var scrollOffset = 0f //滚动偏移量
    private val columnCount = 4 //列数
    /**
     * Estimated row height in pixels: screen width divided by columnCount, plus 6dp. For example,
     * a 1080px-wide screen gives 270px plus the 6dp value.
     */
    private var cellWidth = 0f

    private val toolbarFinder by lazy {
        findViewById<SToolbar>(R.id.toolbar)
    }

    fun getToolbar(): SToolbar {
        return toolbarFinder
    }

    private val recyclerViewFinder by lazy {
        findViewById<RecyclerView>(R.id.rvImages)
    }

    fun getRecyclerView(): RecyclerView {
        return recyclerViewFinder
    }

    // 存放图片
    private var images: MutableList<LocalImageBean> = arrayListOf()
    /**
     * The adapter wraps the same list object as images, so adding to or clearing images changes
     * what it shows; the images reference must not be replaced.
     */
    var adapter = MultiTypeAdapter(images)

    /**
     * When true, loadImages puts a placeholder bean with an empty path at the head of the list.
     */
    open fun hasCameraItem(): Boolean {
        return false
    }

    /**
     * The click lambda receives a list; only its first element is returned, under the key
     * "image_item" that start() reads back.
     */
    open fun registerItemBinder() {
        adapter.register(
            LocalImageBean::class,
            ChoiceImageItemBinder(
                this
            ) { _, d ->
                val intent = Intent()
                intent.putExtra("image_item", d[0])
                setResult(Activity.RESULT_OK, intent)
                finish()
            })
    }

    private val loadingViewFactory by lazy {
        // Wraps the RecyclerView with loading and empty layouts; it is built lazily on first use,
        // after the content view exists.
        NiceStateView.newBuilder().registerLoading(R.layout.layout_loading).registerEmpty(R.layout.sample_empty_view).wrapContent(getRecyclerView())
    }

    private fun getLoadingView(): me.simple.nsv.NiceStateView = loadingViewFactory

    override fun getLayoutId() = R.layout.activity_choice_image
    override fun initData() {
        // Loading starts only through the permission path; if permission is refused, no query
        // runs.
        requestPermissionAndLoad()
    }

    override fun initListener() {

    }

    override fun initView() {
        // The guard keeps an already-set width from being recomputed.
        if (cellWidth == 0f) {
            cellWidth = (ScreenUtils.getScreenWidth().toFloat() / columnCount + DimenUtils.dpToPx(6))
        }
        StatusBarUtil.setStatusBarTransparent(this)
        getToolbar().setBackClick(this)
        // Binders are registered before the adapter is attached, so every item type can be bound
        // on the first layout.
        registerItemBinder()
        getRecyclerView().layoutManager = GridLayoutManager(this, columnCount)
        getRecyclerView().adapter = adapter
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                // Estimated content height is full rows times row height. For example, 160 images
                // / 4 columns = 40 rows, which at 300px per row is 12000px.
                val totalHeight = images.size / columnCount * cellWidth
                // 滚动到约三分之二处时，自动加载更多图片
                if (scrollOffset >= (totalHeight - getRecyclerView().height) * 2 / 3) {
                    // With 12000px of content and a 2000px-high view, loading starts once the
                    // offset reaches (12000 - 2000) * 2 / 3, about 6666px. It fires on every
                    // scroll event past that point, and loadMoreImages returns at once after the
                    // cursor has been closed.
                    loadMoreImages()
                }
            }
        })
    }

    // 加载图片列表（分页加载）
    private fun loadImages() {
        getLoadingView().showLoading()

        // Clearing first makes a repeated call start from an empty list.
        images.clear()
        if (hasCameraItem()) {
            images.add(LocalImageBean("", false))
        }
        val contentResolver = contentResolver
        val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA, //获取图片路径
            MediaStore.Images.Media.DISPLAY_NAME, //获取图片名称
            MediaStore.Images.Media.SIZE
        )
        // 可加入限制格式
        val selection =
            MediaStore.Images.Media.MIME_TYPE + "=? or " +
                    MediaStore.Images.Media.MIME_TYPE + "=? or " +
                    MediaStore.Images.Media.MIME_TYPE + "=?"
        val selectionArgs = arrayOf("image/jpeg", "image/png", "image/jpg")
        // Rows matching any of the three MIME types are returned, sorted by modification date,
        // descending.
        contentResolver?.query(
            imageUri, projection, selection,
            selectionArgs,
            MediaStore.Images.Media.DATE_MODIFIED + " desc "
        )?.let { cursor ->
            this.cursor = cursor
            // Reads rows until a batch boundary is reached. Rows whose file no longer exists, or
            // whose path is empty, are skipped and don't count.
            while (cursor.moveToNext()) {
                val pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val path = cursor.getString(pathIndex)
                val fileObj = File(path ?: "")
                if (!fileObj.exists()) {
                    continue
                }
                LogUtil.logMessage("path:$path")
                if (path.isEmpty()) {
                    continue
                }
                images.add(LocalImageBean(path))
                // The count covers the whole list, including the camera placeholder. With
                // hasCameraItem true, the first batch therefore stops after 79 real images.
                if (images.isNotEmpty() && images.size % batchSize == 0) {
                    // Closes the cursor when its row count is no greater than the number of images
                    // held.
                    if (cursor != null && !cursor!!.isClosed && cursor!!.count <= images.size) {
                        cursor!!.close()
                    }
                    break
                }
            }
            // Repeats the close check after the loop, covering a loop that ran out of rows before
            // reaching a batch boundary.
            if (cursor != null && !cursor!!.isClosed && cursor!!.count <= images.size) {
                cursor!!.close()
            }
            LogUtil.logAlertWithTag((images.size).toString(), "")
            // The early return after showEmpty skips notifyDataSetChanged.
            if (images.isEmpty()) {
                getLoadingView().showEmpty()
                return
            }
            getLoadingView().showContent()
            adapter.notifyDataSetChanged()
        }
    }

    // 加载更多图片
    private fun loadMoreImages() {
        // A null cursor passes this check; the loop below then reads nothing, because the safe
        // call yields null.
        if (cursor != null && cursor!!.isClosed) return
        val moreImages = arrayListOf<LocalImageBean>()
        // Continues from the row position where the previous batch left the cursor.
        while (cursor?.moveToNext() == true) {
            val pathIndex = cursor!!.getColumnIndex(MediaStore.Images.Media.DATA)
            val path = cursor!!.getString(pathIndex)
            val fileObj = File(path ?: "")
            if (!fileObj.exists()) {
                continue
            }
            LogUtil.logMessage("path:$path")
            if (path.isEmpty()) {
                continue
            }
            moreImages.add(LocalImageBean(path))
            // Here the batch is counted on moreImages alone, so each further load adds at most 80
            // images.
            if (moreImages.isNotEmpty() && moreImages.size % batchSize == 0) {
                if (cursor != null && !cursor!!.isClosed && cursor!!.count <= moreImages.size) {
                    cursor!!.close()
                }
                break
            }
        }
        if (moreImages.isNotEmpty()) {
            images.addAll(moreImages)
            // The inserted range starts at the old list size. For example, 80 existing plus 80 new
            // images notifies positions 80 to 159.
            adapter.notifyItemRangeInserted(images.size - moreImages.size, moreImages.size)
        }
        // Compares the cursor's row count with the full list size, closing the cursor once paging
        // has read that many items.
        if (cursor != null && !cursor!!.isClosed && cursor!!.count <= images.size) {
            cursor!!.close()
        }
        LogUtil.logAlertWithTag((images.size).toString(), "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cursor stays open across pages, so it is closed here when the activity is destroyed.
        if (cursor != null && !cursor!!.isClosed) {
            cursor!!.close()
        }
    }

    // 请求权限并加载图片
    private fun requestPermissionAndLoad() {
        // If READ_EXTERNAL_STORAGE is already granted, the permission request is skipped.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            loadImages()
        } else {
            XXPermissions.with(this)
                .permission(Permission.Group.STORAGE).interceptor(StoragePermissionHandler())
                .request(object : OnPermissionCallback {
                    override fun onDenied(deniedPermissions: MutableList<String>, never: Boolean) {
                        super.onDenied(deniedPermissions, never)
                        ToastHelper.showLongToast("")
                    }

                    override fun onGranted(grantedPermissions: MutableList<String>, all: Boolean) {
                        // Loads only when every permission in the storage group was granted; a
                        // partial grant loads nothing.
                        if (all) {
                            loadImages()
                        }
                    }
                })

        }
    }

    companion object {
        /**
         * Launches the activity and calls callback only for a RESULT_OK result carrying a
         * LocalImageBean under "image_item"; cancelled or empty results are ignored.
         */
        fun start(activity: FragmentActivity, callback: ((item: LocalImageBean) -> Unit)) {
            ActivityStarter.from(activity, ChoiceImageActivity::class.java).startActivityForResult(
                112,
                object : ActivityStarter.Callback {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // The request code checked here must match the one passed to
                        // startActivityForResult above.
                        if (requestCode == 112 && resultCode == Activity.RESULT_OK && data != null) {
                            val item = data.getSerializableExtra("image_item")
                            if (item is LocalImageBean) {
                                callback(item)
                            }
                        }
                    }
                }
            )
        }
    }
}
