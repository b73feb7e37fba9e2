/*
 * Builds an outfit from stacked layers. Each item with cid at or above STANDARD_CID becomes its
 * own ImageView, while items below it are drawn together inside one nested StoreDressView that
 * takes the slot of the standard person entry. setDress splits incoming items into data and
 * personData, and updateSinglePart swaps a part in whichever list holds its cid. Every change ends
 * in notifyDataChange, which rebuilds all children in z order, while scaling and placement come
 * from the base class. Load progress combines count, which only this view's ImageViews raise, with
 * the nested view's own check.
 */
package com.solnevik.schedule.widgets.dress

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.view.children
import app.push.LogUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.beans.resp.GoodsItem

/**
 * @Description: 换装view
 */
class SleepStoreDressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    StoreDressView(context, attrs) {
    /*
    * 人物形象较为特殊，所以单独一个集合装着，然后做特别处理
    * */
    private val personData = mutableListOf<GoodsItem>()
    /**
     * Raised on each rebuild and captured by that rebuild's Glide listeners, so images that finish
     * after a newer rebuild leave count alone; for example, after rebuilds 1 and 2, a late
     * callback holding 1 is ignored.
     */
    private var loadGeneration = 0
    /**
     * True only when the nested person view reports all its layers loaded and every other entry's
     * image is ready; with four entries, one being the person, count must reach 3. If there is no
     * nested view, as after removePerson, it returns false.
     */
    override fun isLoadSuccess(): Boolean {
        val loaded =
            (children.firstOrNull { it is StoreDressView } as? StoreDressView)?.isLoadSuccess() ?: false
        return loaded && data.size - 1 == count
    }

    override fun notifyDataChange() {
        LogUtil.instance.logAlert( "执行===")
        count = 0
        loadGeneration++
        val generation = loadGeneration
        removeAllViews()
        if (data.size > 1) {
            data.sortBy { it.z }
        }
        for (i in data) {
            // The person entry gets no image of its own; a nested view showing personData fills
            // its slot, so child index still matches data index, which the base onMeasure and
            // onLayout depend on.
            if (i.cid == STANDARD_CID) {
                LogUtil.instance.logAlert("开始填充人物")
                //手动填入人物相关的层级
                val child = StoreDressView(context, null)
                // The nested view's setDress drops person parts with null or empty images before
                // building its layers.
                child.setDress(personData)
                child.tag = i.z
                addView(child)
                continue
            } else {
                val image = ImageView(context)
                Glide.with(image).load(i.image).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (generation == loadGeneration) count++
                        LogUtil.instance.logAlert("===================$count")
                        return false
                    }

                }).into(image)
                image.tag = i.z
                addView(image)
            }
        }
        requestLayout()
    }

    fun removePerson() {
        // Drops the person entry, so the rebuild shows only the separate goods layers.
        val rest = data.filter { it.cid != STANDARD_CID }
        data.clear()
        data.addAll(rest)
        notifyDataChange()
    }

    /**
     * Unlike setDress, both lists are taken as given, with no cid split and no image filtering.
     */
    fun resetDress(groupDress: MutableList<GoodsItem>, personDress: MutableList<GoodsItem>) {
        removeAllViews()
        data.clear()
        data.addAll(groupDress)
        personData.clear()
        personData.addAll(personDress)
        notifyDataChange()
    }


    override fun setDress(groupDress: MutableList<GoodsItem>) {
        val goodsBeanData = mutableListOf<GoodsItem>()
        val personBeanData = mutableListOf<GoodsItem>()
        groupDress.forEach {
            when {
                //不小于标准人物层级的放入data
                it.cid >= STANDARD_CID -> {
                    // The person entry is kept even without an image, since it only marks where
                    // the nested view goes; other goods need an image.
                    if (it.cid == STANDARD_CID || it.image.isNotEmpty()) goodsBeanData.add(it)
                }
                else -> {
                    if (it.image.isNotEmpty()) personBeanData.add(it)
                }
            }
        }
        data.clear()
        personData.clear()
        data.addAll(goodsBeanData)
        personData.addAll(personBeanData)
        notifyDataChange()
    }


    override fun updateSinglePart(mGoodsBean: GoodsBean) {
        // Parts below STANDARD_CID live in personData, so all parts of that cid are replaced there
        // and the whole view is rebuilt, which recreates the nested person view.
        if (mGoodsBean.cid < STANDARD_CID) {
            personData.filter {
                it.cid == mGoodsBean.cid
            }.let {
                if (it.isNotEmpty())
                    personData.removeAll(it)
            }
            personData.addAll(mGoodsBean.items)
            notifyDataChange()
        } else super.updateSinglePart(mGoodsBean)
    }

    /**
     * Design width that stored x, y, width and height refer to; the base onMeasure sets scale to
     * measuredWidth / 918.
     */
    override fun designWidth(): Float {
        return 918f
    }

    companion object {
        const val STANDARD_CID = 29//标准人物
        const val GOODS_HAIR_CID = 3
    }
}
