/*
 * Base container for one room dress item: it builds a child view chosen by the subclass, wraps it
 * in a DressWrapLayout and binds a DressBean to it. bindDress stores the bean and calls
 * onBindDress, where subclasses call bindImage. bindImage takes either a static image path or an
 * SVGA path that is loaded later on the main thread. The state field switches between dragging and
 * deleting, changing alpha and forcing a redraw. Subclasses supply the item view, the padding and
 * hooks such as setupViews.
 */
package com.solnevik.schedule.activities.room.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.format.ImageLoader
import app.format.launchInScope
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.room.DressBean
import com.solnevik.schedule.beans.resp.room.DressWrapLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.lang.reflect.Method

abstract class DressItemViewHolder(ctx: Context, atts: AttributeSet?) : LinearLayout(ctx, atts) {
    private var _itemView: View? = null
    var dressItem: DressBean? = null
    /**
     * Throws if read before init assigns it, so createItemView must not read it.
     */
    val itemView: View get() = _itemView!!

    /**
     * Filled by addSvga without duplicates; clearSvgas calls clear on each entry.
     */
    val svgaList = arrayListOf<SVGAImageView>()

    /**
     * 这个是item本身的状态
     * 是拖拽或者是删除
     */
    internal var state: Int = STATE_DELETING
        set(value) {
            field = value
            // Setting STATE_DRAGGING gives alpha 0.5; STATE_DELETING or any other value gives 1.0.
            // invalidate lets subclasses redraw their drag visuals.
            alpha = if (isDragging()) {
                0.5f
            } else {
                1.0f
            }
            invalidate()
        }

    companion object {
        const val STATE_DRAGGING = 1
        const val STATE_DELETING = 2
    }

    init {
        clipChildren = false
        clipToPadding = false
        // createItemView is abstract and runs from this constructor, so subclass property
        // initializers have not run yet when it is called.
        _itemView = createItemView()

        val layout = DressWrapLayout(ctx, atts)
        // Only NormalMoveViewNew items get the hidden delete view. It is added first so the item
        // view draws over it.
        if (_itemView is NormalMoveViewNew) {
            layout.addView(
                SVGAImageView(context).also {
                    it.visibility = View.GONE
                    it.id = R.id.goodsDeleteSvgaImage
                },
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )
        }
        layout.addView(_itemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Called last, after the item view is attached, so overrides can use itemView.
        setupViews()
    }


    open fun setupViews() {

    }

    open fun onBindDress(dress: DressBean) {

    }

    open fun loadImage(view: ImageView, image: String?) {
        val img = image
        // Null or empty names leave the view unchanged. Other values go to the network loader when
        // they start with http, and are otherwise treated as a drawable resource name.
        if (TextUtils.isEmpty(img)) {
            return
        }
        if (img!!.startsWith("http")) {
            ImageLoader.load(view, img)
        } else {
            var rid = resolveDrawableId(view.context, img)
            // getIdentifier returns 0 for an unknown name, so only resources that are found get
            // set; errors from setting them are ignored.
            if (rid > 0) {
                try {
                    view.setImageResource(rid)
                } catch (e: Exception) {
                }
            }
        }
    }

    open fun resolveDrawableId(context: Context, imgName: String): Int {
        //处理带后缀的key
        val index: Int = imgName.lastIndexOf(".")
        val key = if (index != -1) {
            imgName.substring(0, index)
        } else {
            imgName
        }
        return context.resources.getIdentifier(
            key, "drawable",
            context.packageName
        )
    }

    open fun onRelease() {

    }

    fun isDragging(): Boolean {
        return state == STATE_DRAGGING
    }


    abstract fun createItemView(): View

    fun bindDress(dress: DressBean) {
        dressItem = dress
        onBindDress(dress)
    }

    fun bindImage(view: ImageView, goodsBean: DressBean) {
        /**
         * 道具可以用2种展示:
         * 1.用svga
         * 2.用图片
         */
        if (goodsBean.isStatic() && goodsBean.homeImage?.contains("svga") != true) {
            loadImage(view, goodsBean.homeImage)
        } else {
            val homeImage = goodsBean.homeImage
            if (homeImage.isNullOrEmpty()) {
                return
            } else if (view is NormalMoveViewNew && view.drawable is SVGADrawable) {
                view.setImageDrawable(view.drawable)
                view.loops = -1
                view.startAnimation()
                return
            }

            // After a one-second delay, free heap is measured off the main thread, and then the
            // view is updated on Main.
            GlobalScope.launchInScope {
                withContext(Dispatchers.IO) {
                    delay(1000)
                    val runtime = Runtime.getRuntime()
                    val maxMemory = runtime.maxMemory()
                    val usedMemory = runtime.totalMemory() - runtime.freeMemory()
                    val memoryLeftMB = (maxMemory - usedMemory) / (1024 * 1024)
                    withContext(Dispatchers.Main) {
                        // With under 40 MB free, the item named 猫 or the item with id 28 gets a
                        // bundled static image instead of its SVGA.
                        if (memoryLeftMB < 40 && (goodsBean.name == "猫" || goodsBean.id == 28)) {
                            Glide.with(view).load(R.drawable.icon_room_cat)
                                .into(view)
                        } else {
                            try {
                                val aClass = view::class.java
                                // The view's runtime class and then each superclass is searched
                                // for parserSource. If none declares it, nothing is invoked.
                                var deleteImage: Class<*>? = aClass
                                var method: Method? = null
                                while (method == null && deleteImage != null) {
                                    method = try {
                                        deleteImage?.getDeclaredMethod(
                                            "parserSource",
                                            String::class.java
                                        )
                                    } catch (e: NoSuchMethodException) {
                                        null
                                    }
                                    deleteImage = deleteImage?.superclass
                                }
                                // isAccessible allows the call even when the method is private;
                                // reflection or invocation errors are caught and printed below.
                                method?.isAccessible = true
                                method?.invoke(view, goodsBean.homeImage)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    open fun onStateChanged(state: Int) {

    }

    fun addSvga(imageView: SVGAImageView) {
        if (svgaList.contains(imageView)) {
            return
        }
        svgaList.add(imageView)
    }

    open fun clearSvgas() {
        svgaList.forEach {
            it.clear()
        }
    }

    fun getDressName(): String {
        // Empty string when no dress has been bound.
        return dressItem?.name ?: ""
    }

    //准备
    open fun onPrepare() {

    }

    open fun getLeftPadding(): Int {
        return 0
    }

    open fun getRightPadding(): Int {
        return 0
    }

    open fun getBottomPadding(): Int {
        return 0
    }

    open fun getTopPadding(): Int {
        return 0
    }
}
