/*
 * Lays out a building as floor rows, each showing three rooms taken in order from a flat room list
 * through a nested three-column grid backed by SecondStudyBuildingAdapter. Binding a row builds
 * its room slice, installs a new inner adapter, and wires room clicks to open StudyRoomActivity
 * for this adapter's floorId. It also re-adds a centered balustrade image near the bottom of the
 * row. The inner adapter and the slice cursor are shared fields overwritten on every bind, so they
 * only describe the most recently bound row.
 */
package com.solnevik.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solnevik.schedule.R
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.beans.resp.RoomData
import com.solnevik.schedule.fragments.FirstStudyBuildingFragment

import app.prefs.AppPrefs

import app.format.dpToPxInt

class SecondStudyBuildingFloorAdapter(
    val ctx: Context,
    val data: List<RoomData>,
    val floorId: Int
) : RecyclerView.Adapter<SecondStudyBuildingFloorAdapter.VH>() {
    lateinit var mAdapter: SecondStudyBuildingAdapter
    private val ids: MutableList<Int> = ArrayList()
    private var cursor: Int = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(ctx)
            .inflate(R.layout.item_second_study_building_floor, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Floors count down from the top row: with 9 rooms there are 3 rows, position 0 reads "F3"
        // and position 2 reads "F1".
        holder.getFloorText().text = "F${itemCount - position}"

        val mRoomList: MutableList<RoomData> = mutableListOf()
        // Row p takes rooms 3p, 3p+1 and 3p+2; because getItemCount rounds data.size / 3 down,
        // every bound position keeps these three reads in range.
        cursor = position * 3
        if (cursor < data.size) {
            for (i in 0..2) {
                mRoomList.add(data[cursor])
                cursor += 1
            }
            mAdapter = SecondStudyBuildingAdapter(ctx, mRoomList)
        }

        holder.getFloorRecycler().apply {
            layoutManager = GridLayoutManager(ctx, 3).apply {
                initialPrefetchItemCount = 4
            }
            adapter = this@SecondStudyBuildingFloorAdapter.mAdapter

        }


        // The room id comes from the inner adapter; ctx is cast to FragmentActivity to set the
        // entry animation, so the adapter must be built with an activity context.
        mAdapter.setOnItemClickListener(object : SecondStudyBuildingAdapter.OnItemClickListener {
            override fun onItemClick(
                id: Int
            ) {
                StudyRoomActivity.startStudy(
                    ctx,
                    floorId,
                    id,
                    FirstStudyBuildingFragment.studyingCount
                )
                (ctx as FragmentActivity).overridePendingTransition(R.anim.right_in, 0)


            }
        })

        // Holders are recycled, so a balustrade added by an earlier bind is removed first; without
        // this each rebind would stack another image.
        holder.getRootLayout().findViewWithTag<View>("balustrade")
            ?.let { holder.getRootLayout().removeView(it) }
        val imageView: ImageView = ImageView(ctx)
        imageView.tag = "balustrade"
        imageView.id = View.generateViewId()
        imageView.setImageResource(R.drawable.bg_second_study_building_balustrade)

        // The image has to be a child of the layout before applyTo runs, as applyTo only updates
        // views already in the layout.
        holder.getRootLayout().addView(imageView)
        ConstraintSet().apply {
            clone(holder.getRootLayout())

            constrainWidth(imageView.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(imageView.id, ConstraintSet.WRAP_CONTENT)

            /*给扶手添加居中约束*/
            center(
                imageView.id,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                0,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                0,
                0.5f
            )

            // Vertical bias 1 pins the image to the bottom edge, kept 37 dp above it by the bottom
            // margin.
            center(
                imageView.id,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                0,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                dpToPxInt(37),
                1F
            )
            applyTo(holder.getRootLayout())
        }

    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
    }

    override fun getItemCount(): Int {
        // Only whole groups of three make rows: 10 rooms give 3 floors and the tenth room is not
        // shown.
        return data.size / 3
    }

    private fun showHintAnimation(view: View) {
        // The hint animation plays until the "room1" flag in the home note preferences is true.
        if (!AppPrefs.instance.getHomeNoteSp().getBoolean("room1", false)) {
            view.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.note_tips_anim))
        }
    }

    inner class VH(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val rootLayout: ConstraintLayout
        private val floorRecycler: RecyclerView
        private val floorText: TextView


        init {
            rootLayout = itemView.findViewById(R.id.cl_root)
            floorRecycler = itemView.findViewById(R.id.rv_second_building_floor)
            floorText = itemView.findViewById(R.id.tv_floor_num)
        }

        fun getRootLayout(): ConstraintLayout {
            return rootLayout
        }

        fun getFloorRecycler(): RecyclerView {
            return floorRecycler
        }

        fun getFloorText(): TextView {
            return floorText
        }
    }


}
