/*
 * Shows a full-screen dialog that loads a study music list from the network and lists it
 * horizontally, marking the entry whose url equals selectUrl. onCreateAfter creates the adapter
 * over the shared mItems list and wires the root and close clicks, then calls getMusicList. That
 * fetch fills mItems, flags the matching entry and installs the item click handler. Item clicks
 * reach mListener only if setOnMusicSelectListener was called before the click.
 */
package com.solnevik.schedule.dialogs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.StudyMusicAdapter
import com.solnevik.schedule.beans.resp.StudyMusicResp
import com.solnevik.schedule.helpers.DataReportHelper
import com.solnevik.schedule.helpers.LogHelper
import com.solnevik.schedule.ktxs.launchFix
import com.solnevik.schedule.net.NetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog

class StudyingMusicListDialog(
    val ctx: AppCompatActivity,
    private val selectUrl: String,
    private val onCloseClick: () -> Unit,
    private val outsideCloseClick: () -> Unit
) : NiceFullScreenDialog(ctx) {

    interface OnMusicSelectListener {
        fun onMusicSelect(url: String, id: Int?)
    }


    private val mIvClose: ImageView by lazy { findViewById(R.id.iv_close) }
    private val mRvMusicList: RecyclerView by lazy { findViewById(R.id.rv_music_list) }
    private val mRoot: View by lazy { findViewById(R.id.dialog_music_root) }
    /**
     * The adapter is built over this same list, so clearing and refilling it shows on screen once
     * notifyDataSetChanged runs.
     */
    private val mItems = mutableListOf<StudyMusicResp>()
    lateinit var mListener: OnMusicSelectListener
    lateinit var mAdapter: StudyMusicAdapter

    override fun onCreateAfter(savedInstanceState: Bundle?) {

        // Must run before getMusicList, because the fetch callback touches mAdapter.
        mAdapter = StudyMusicAdapter(ctx, mItems, 0)

        // A tap on the root area dismisses the dialog first, then runs outsideCloseClick.
        mRoot.singleClick {
            dismiss()
            outsideCloseClick.invoke()
        }

        mRvMusicList.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        mRvMusicList.adapter = mAdapter

        // The close icon does not dismiss the dialog itself; it reports the click and leaves
        // closing to onCloseClick.
        mIvClose.singleClick {
            DataReportHelper.chooseMusicClick()
            onCloseClick.invoke()
        }

        getMusicList()



    }

    private fun getMusicList() {
        ctx.launchFix {
            // The request runs on the IO dispatcher; the code below resumes on the launching
            // context to update the list.
            val resp = withContext(Dispatchers.IO) {
                NetHelper.apis.getStudyMusicList()
            }

            if (resp.isSuccessful()) {
                // When data is null, the list stays as it was and no item click handler is set.
                resp.data?.also {
                    mItems.clear()
                    mItems.addAll(it)

                    LogHelper.error("${javaClass.name}, selectUrl= ${selectUrl}")
                    mItems.forEach {
                        // For example, if the entry at position 2 has url equal to selectUrl, it
                        // is flagged and selectPosition(2) is called.
                        if (it.url == selectUrl) {

                            val indexOf = mItems.indexOf(it)

                            LogHelper.error("${javaClass.name}, index= ${indexOf}")

                            mItems[indexOf].isSelect = true
                            mAdapter.selectPosition(indexOf)
                            mAdapter.notifyDataSetChanged()
                        }
                    }

                    mAdapter.setOnItemClickListener(object :
                        StudyMusicAdapter.OnItemClickListener {
                        override fun onItemClick(url: String?, id: Int?, position: Int) {
                            // Skipping the call when no listener is set avoids an uninitialized
                            // lateinit access.
                            if (this@StudyingMusicListDialog::mListener.isInitialized) {
                                mListener.onMusicSelect(url ?: "", id)
                            }

                            mAdapter.selectPosition(position)
                            // A click flips isSelect, so clicking the same entry twice unselects
                            // it; isSelect must be non-null here or the !! throws.
                            if (mItems[position].isSelect!!) {
                                mItems[position].isSelect = false
                                mAdapter.notifyDataSetChanged()
                            } else {
                                mItems[position].isSelect = true
                                mAdapter.notifyDataSetChanged()
                            }
                        }

                    })


                }

            }
        }
    }

    /**
     * Selections are reported only from the next click after this call.
     */
    fun setOnMusicSelectListener(listener: OnMusicSelectListener) {
        this.mListener = listener
    }

    override fun setLayoutRes(): Int {
        return R.layout.dialog_studying_music_list
    }

}
