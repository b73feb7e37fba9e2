/*
 * Shows one row per floor, and each row holds a nested three-column grid built from the next three
 * RoomData entries of the flat list, in order. Floor labels count down, so row 0 is the top floor.
 * A tap on a room in a nested grid sets EventLogger.mainTitle and opens StudyRoomActivity with
 * this adapter's floorId, the room id and FirstStudyBuildingFragment.studyingCount. It then plays
 * a slide-in animation, which needs ctx to be a FragmentActivity because of the cast.
 */
package com.solnevik.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.push.EventLogger
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.beans.resp.RoomData
import com.solnevik.schedule.fragments.FirstStudyBuildingFragment
import com.bumptech.glide.Glide

/**
 * 综合科教楼分楼层Adapter
 */
class FirstStudyBuildingFloorAdapter(
    val ctx: Context,
    val data: List<RoomData>,
    val floorId: Int
) :
    RecyclerView.Adapter<FirstStudyBuildingFloorAdapter.VH>() {

    private val rowBuffer = ArrayList<RoomData>()

    /**
     * Holds the nested adapter of the row bound most recently; each bind replaces it and then
     * hands it to that row's RecyclerView.
     */
    lateinit var mAdapter: FirstStudyBuildingAdapter

    /**
     * Cursor into data that every bind resets to 3 * position and advances once per room taken.
     */
    private var startIndex = -1

    override fun onBindViewHolder(holder: VH, position: Int) {
        // With 12 rooms itemCount is 4, so position 0 shows "F4" and position 3 shows "F1".
        holder.floorNumText.text = "F${itemCount - position}"
        val datas = arrayListOf<RoomData>()
        // Position 2 starts at 6 and takes data[6], data[7] and data[8]. Because itemCount is
        // data.size / 3, 3 * position + 2 always stays inside data.
        startIndex = 3 * position
        if (startIndex < data.size) {
            for (i in 0..2) {
                datas.add(data[startIndex])
                startIndex++
            }
            mAdapter = FirstStudyBuildingAdapter(ctx, datas)
        }
        // The span count of 3 matches the three rooms per floor, so they sit side by side in one
        // row.
        holder.floorRecycler.layoutManager = GridLayoutManager(ctx, 3)
        holder.floorRecycler.adapter = mAdapter
        // The listener belongs to this row's own nested adapter, so the room id it receives comes
        // from that floor's three rooms.
        mAdapter.setOnItemClickListener(object : FirstStudyBuildingAdapter.OnItemClickListener {
            override fun onItemClick(id: Int) {
                EventLogger.mainTitle = "综合楼"
                StudyRoomActivity.startStudy(
                    ctx = ctx, floorId = floorId, roomId = id, number = FirstStudyBuildingFragment.studyingCount
                )
                (ctx as FragmentActivity).overridePendingTransition(
                    R.anim.right_in, 0
                )
            }
        })
    }

    /**
     * 每行3个教室
     */
    override fun getItemCount(): Int {
        // Integer division drops any remainder; 10 rooms give 3 rows, and data[9] gets no row.
        return data.size / 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(ctx)
            .inflate(R.layout.item_first_study_building_floor, parent, false)
        val background = view.findViewById<ImageView>(R.id.backgroundImage)
        // The background image is loaded once, when the view is created, and is not loaded again
        // when the view is rebound.
        Glide.with(background).load(R.drawable.bg_first_study_building_floor)
            .into(background)
        return VH(view)
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
        val floorRecycler = itemView.findViewById<RecyclerView>(R.id.rv_first_building_floor)
        val floorNumText = itemView.findViewById<TextView>(R.id.tv_floor_num)
    }
}
