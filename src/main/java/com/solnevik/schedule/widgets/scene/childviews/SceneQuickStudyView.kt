/*
 * Binds a decoration inflated from scene_quick_in, which has three parts. An image forwards its
 * button clicks to the holder's listener, a label shows a study count read from the bean's extra
 * JSON, and a collect button opens a room popup. The popup's list is a JSON array stored in
 * AppPrefs.collectRoom, which is parsed again with Moshi on every click. The popup itself is
 * created once and then reused.
 */
package com.solnevik.schedule.widgets.scene.childviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.dialog.MyRoomPopup
import app.prefs.AppPrefs
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.room.CollectRoomBean
import com.solnevik.schedule.widgets.scene.SceneDressBean
import com.solnevik.schedule.widgets.scene.SceneHolder
import com.solnevik.schedule.widgets.scene.SceneImageView
import t.ext.setClickDebounced

class SceneQuickStudyView(context: Context, attributeSet: AttributeSet?) : SceneHolder(context, attributeSet) {
    private var pop: MyRoomPopup? = null

    /**
     * Returns an empty list when nothing is stored or when Moshi parses the string to null;
     * malformed JSON makes fromJson throw instead.
     */
    private fun getCollect(): List<CollectRoomBean> {
        val str = AppPrefs.collectRoom
        if (str.isEmpty()) {
            return arrayListOf()
        }
        val collect = Moshi
            .Builder()
            .build()
            .adapter<MutableList<CollectRoomBean>>(Types.newParameterizedType(MutableList::class.java, CollectRoomBean::class.java))
            .fromJson(str)
        return collect ?: arrayListOf()
    }

    override fun bindPage() {
        super.bindPage()
    }

    override fun bindView(dressBean: SceneDressBean, scale: Float) {
        super.bindView(dressBean, scale)
        val iv = itemView.findViewById<SceneImageView>(R.id.iv_img)
        val collectIv = itemView.findViewById<View>(R.id.myCollectIv)
        val tvNumber = itemView.findViewById<TextView>(R.id.tv_number)
        val llNumber = itemView.findViewById<LinearLayout>(R.id.ll_number)
        dressBean.imageRes?.let {
            iv.setImageResource(it)
        }
        val params = llNumber.layoutParams as RelativeLayout.LayoutParams
        // The margin scales with the scene, e.g. scale 0.5 gives 65 px and scale 1.5 gives 195 px.
        params.bottomMargin = (130 * scale).toInt()
        llNumber.layoutParams = params
        iv.needAnim = dressBean.needAnim
        iv.needSound = dressBean.needSound
        // The label keeps its layout text unless extra is present, is not JSON null and has a
        // studyNumber key.
        if (dressBean.extra != null && !dressBean.extra!!.isJsonNull && dressBean.extra!!.has("studyNumber")) {
            tvNumber.text = dressBean.extra!!.get("studyNumber").asInt.toString()
        }
        iv.setOnButtonClickListener(object : SceneImageView.OnButtonClickListener {
            override fun onClick() {
                listener?.onClick(dressBean, this@SceneQuickStudyView)
            }
        })
        collectIv.setClickDebounced {
            // The popup is built on the first click and kept in pop, so later clicks reuse it with
            // a freshly read list.
            if (pop == null) {
                pop = MyRoomPopup(it.context)
            }
            pop?.showRooms(getCollect(), this)
        }
    }

    override fun createView(): View {
        return LayoutInflater.from(context).inflate(R.layout.scene_quick_in, null)
    }
}
