/*
 * Fetches a list of study sounds, shows them in a four-column grid and reports the chosen sound
 * back to the caller. initView builds the adapter, wires the close button and the dismiss
 * handling, and then starts the load. The load marks the entry whose url matches the url passed in
 * and reports the id of each default entry. Tapping an item selects it and, if it has a url, plays
 * it through VoicePlayHelper while updating that row's progress and spinner, then passes the
 * played file's path to mListener. mAdapter must exist before loadMusicList runs, because the load
 * writes to it.
 */
package app.dialog

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import app.push.VoicePlayHelper
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.StudyMusicAdapter
import com.solnevik.schedule.beans.resp.StudyMusicResp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ScreenUtils

/**
 * mode is passed straight to the adapter, and getDefaultUrl receives the id of a default entry
 * after each successful load.
 */
class StudyingMusicListDialog(
    ctx: AppCompatActivity,
    selectUrl:String,
    private val onCloseClick: () -> Unit,
    private val outsideCloseClick: () -> Unit,
    private val mode: Int, private val getDefaultUrl: ((id:Int) -> Unit)? = null,
) : BaseDialog3(ctx) {
    val activity: AppCompatActivity
    private val ivClose: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_close)
    }

    private val rvMusicList: RecyclerView by lazy {                                   // 数据列表
        findViewById<RecyclerView>(R.id.rv_music_list)
    }
    private val dialogRoot: View by lazy { findViewById(R.id.dialog_music_root) }
    //记录选中的pos
    private var selectedPosition = 0
    //记录选中的链接
    private var selectedUrl = ""

    //选中的音乐通过这个回调返回
    lateinit var mListener: OnMusicSelectListener
    interface OnMusicSelectListener {
        fun onMusicSelected(selectedUrl: String?, id: Int?)
    }


    // 数据源
    private val musicList = mutableListOf<StudyMusicResp>()
    lateinit var mAdapter: StudyMusicAdapter

    init {
        this.activity = ctx
        selectedUrl = selectUrl
    }

    // 自修音乐列表
    private fun loadMusicList() {
        // The request runs on the IO dispatcher. The list is cleared only on a successful response
        // with data, so a failed request leaves the current rows in place.
        activity.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().selfStudySounds()
            }
            if (resp.isSuccessful && resp.data != null) {
                musicList.clear()
                musicList.addAll(resp.data!!)
                musicList.forEach { item ->
                    if (item.url == selectedUrl)
                    {
                        val  index = musicList.indexOf(item)
                        musicList[index].isSelect = true
                        selectedPosition = index
                        mAdapter.selectPosition(index)
                    }
                    if (item.isDefault==true)
                    {
                        // A default entry with no id is reported as 2. Every entry flagged as
                        // default triggers its own call.
                        getDefaultUrl?.invoke(item.id?:2)
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }
    /**
     * Every entry with a matching id is selected in turn, so if several match, the last one wins.
     * If none match, the selection is unchanged. isSelect and selectedUrl are not updated here.
     */
    fun selectItem(selectedId: Int) {
        for (i in 0 until musicList.size) {
            musicList[i].id?.let { id ->
                if (selectedId==id)
                {
                    selectedPosition = i
                    mAdapter.selectPosition(selectedPosition)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mAdapter = StudyMusicAdapter(activity, musicList, mode)
        mAdapter.mListener = object : StudyMusicAdapter.OnItemClickListener {
            // This selectedUrl parameter shadows the dialog's field, so taps never change the
            // field. On dismiss, the position restored is the one set by the last load or by
            // selectItem.
            override fun onItemClick(selectedUrl: String?, id: Int?, position: Int) {
                //上报
                EventTracker.instance.reportZxsBzyXz(musicList[position].name?:"数据不对")
                mAdapter.selectPosition(position)
                mAdapter.notifyDataSetChanged()
                if (!selectedUrl.isNullOrEmpty())
                {
                    // Each playback callback moves to the main thread before it touches musicList
                    // or the adapter.
                    VoicePlayHelper.checkPermissionAndPlay(selectedUrl,context,object : VoicePlayHelper.PlayListener {
                        override fun onProgress2(progress: Int) {
                            activity.launchWithLifecycle {
                                withContext(Dispatchers.Main) {
                                    musicList[position].progress = progress
                                    // A progress of 95 or more hides the row's spinner. For
                                    // example, 96 hides it and 94 keeps it.
                                    if (progress>=95)
                                    {
                                        musicList[position].showPb = false
                                    }
                                    mAdapter.notifyItemChanged(position)
                                }
                            }
                        }

                        override fun onConnected() {
                            activity.launchWithLifecycle {
                                withContext(Dispatchers.Main){
                                    musicList[position].showPb = true
                                    mAdapter.notifyItemChanged(position)
                                }
                            }
                        }

                        // The listener gets the path of the played file rather than the tapped
                        // url, together with the tapped item's id.
                        override fun onFinished(file: File) {
                            if (this@StudyingMusicListDialog::mListener.isInitialized) {
                                mListener.onMusicSelected(file.path, id)
                            }
                        }

                    })
                }else{
                    // An item with an empty url is reported at once, with no playback.
                    if (this@StudyingMusicListDialog::mListener.isInitialized) {
                        mListener.onMusicSelected(selectedUrl, id)
                    }
                }
            }
        }
        rvMusicList.apply {
            layoutManager = GridLayoutManager(activity, 4)
            // Animation durations are set to zero and change animations are turned off, so the
            // frequent notifyItemChanged calls from progress updates redraw the row in place.
            itemAnimator?.changeDuration = 0
            itemAnimator?.addDuration = 0
            itemAnimator?.moveDuration = 0
            itemAnimator?.removeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mAdapter
        }
        ivClose.setClickDebounced {
            // The bounds check keeps the name lookup off an empty list or an out-of-range
            // position. onCloseClick still runs when the check fails.
            if (mAdapter.selectedPosition>=0&&musicList.isNotEmpty()&&mAdapter.selectedPosition<=musicList.lastIndex)
            {
                val name = musicList[mAdapter.selectedPosition].name
                EventTracker.instance.reportZzbzyOk(name?:"")
            }
            onCloseClick.invoke()
        }
        // On every dismissal, the adapter's selection is reset to 0 when no url was given, or to
        // selectedPosition otherwise, before outsideCloseClick runs.
        setOnDismissListener {
            if (selectedUrl.isNullOrEmpty()) {
                mAdapter.selectPosition(0)
                mAdapter.notifyDataSetChanged()
            }else{
                mAdapter.selectPosition(selectedPosition)
                mAdapter.notifyDataSetChanged()
            }
            outsideCloseClick.invoke()
        }
        loadMusicList()
    }

    override fun getWidth(): Int {
        // The width is 86.5% of the screen width in portrait and of the screen height otherwise.
        // For example, a width of 1080 px gives 934 px.
        return if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            (ScreenUtils.getScreenWidth() * (0.865f)).toInt()
        } else {
            (ScreenUtils.getScreenHeight() * (0.865f)).toInt()
        }
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_studying_music_list
    }

    /**
     * mListener is lateinit, and every callback checks isInitialized first, so selections made
     * before this is called are dropped.
     */
    fun setOnMusicSelectListener(listener: OnMusicSelectListener) {
        this.mListener = listener
    }
}
