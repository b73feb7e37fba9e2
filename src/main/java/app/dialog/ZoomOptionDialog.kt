/*
 * Offers a three-column grid of room actions, built as five RoomOptionBean entries in a fixed
 * order when the dialog is created. Taps are routed by each entry's desc label. Some entries pause
 * the current background-music strategy and open another screen, one flips the music preference
 * and swaps its icon, and one calls onCapture. The chat entry's red dot is set through the shared
 * list and a full adapter refresh.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.ScripConversationActivity
import com.solnevik.schedule.activities.room.RoomBagActivity
import com.solnevik.schedule.beans.common.RoomOptionBean
import com.solnevik.schedule.databinding.DialogZoomOptionBinding
import com.solnevik.schedule.activities.WebActivity
import app.prefs.AppPrefs
import app.room.bag.ZoomOptionAdapter
import app.room.guide.media.RoomConfigHelper
import app.format.replaceParams
import app.push.EventLogger
import app.push.EventTracker
import com.hi.dhl.binding.viewbind.DialogViewBinding
import t.ext.setClickDebounced as clicked
import app.dialog.BaseDialog3

class ZoomOptionDialog(val hostContext: Context, val onCapture: () -> Unit) :
    BaseDialog3(hostContext) {
    /**
     * Backs mAdapter directly, so in-place edits appear after notifyDataSetChanged. The list stays
     * empty until initView runs.
     */
    private val list = arrayListOf<RoomOptionBean>()
    private val mAdapter = MultiTypeAdapter(list)
    private val binding by DialogViewBinding(DialogZoomOptionBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Skips super.onCreate and runs initWindow, then initView, directly.
        initWindow(savedInstanceState)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bagBean = RoomOptionBean().apply {
            img = R.drawable.icon_zoom_bag
            desc = "背包"
        }
        list.add(bagBean)

        val captureBean = RoomOptionBean().apply {
            img = R.drawable.icon_zoom_capture
            desc = "拍立得"
        }
        list.add(captureBean)


        // Must stay third in the list, because the 声音 handler updates list[2] by index.
        val voiceBean = RoomOptionBean().apply {
            if (AppPrefs.instance.isRoomBgm) {
                img = R.drawable.icon_zoom_voice
            } else {
                img = R.drawable.icon_room_bgm_mute
            }
            desc = "声音"
        }
        list.add(voiceBean)


        val stripBean = RoomOptionBean().apply {
            img = R.drawable.icon_chat_in_room
            desc = "小纸条"
        }
        list.add(stripBean)



        val gachaBean = RoomOptionBean().apply {
            img = R.drawable.icon_h5_activity
            desc = "扭蛋机"
        }
        list.add(gachaBean)



        mAdapter.register(
            RoomOptionBean::class.java, ZoomOptionAdapter {
                EventTracker.reportFunction(it)
                when (it) {
                    "扭蛋机" -> {
                        // Pauses the strategy matching the current preference before leaving for
                        // the web page. The URL's bracketed placeholders are filled by
                        // replaceParams.
                        val helper =
                            RoomConfigHelper.selectStrategy(AppPrefs.instance.isRoomBgm)
                        helper.pause()
                        WebActivity.start(hostContext, WebActivity.Builder().apply {
                            setUrl("https://mobile.schedule.example:12443/class-schedule-h5/vending/#/?userId=[USERID]&token=[TOKEN]&phone=[PHONE]&av=[AV]&cid=[CID]&did=[DID]&chn=[CHN]&lang=[LANG]&deviceType=[DT]".replaceParams())
                            setHideTitle(true)
                        })
                    }

                    "声音" -> {
                        // Flips the preference first, so selectStrategy and play both use the new
                        // value. For example, going from on to off selects the off strategy, and
                        // the icon becomes icon_room_bgm_mute.
                        AppPrefs.instance.isRoomBgm = !AppPrefs.instance.isRoomBgm
                        val helper =
                            RoomConfigHelper.selectStrategy(AppPrefs.instance.isRoomBgm)
                        helper.play(hostContext)
                        val isBgmOn = AppPrefs.instance.isRoomBgm
                        if (isBgmOn) {
                            list[2].img = R.drawable.icon_zoom_voice
                        } else {
                            list[2].img = R.drawable.icon_room_bgm_mute
                        }
                        mAdapter.notifyDataSetChanged()

                    }

                    "背包" -> {
                        RoomBagActivity.startRoomBag(context)
                    }

                    "小纸条" -> {
                        val helper =
                            RoomConfigHelper.selectStrategy(AppPrefs.instance.isRoomBgm)
                        helper.pause()
                        EventLogger.logUiLaunch("纸条", "学生公寓功能中心")
                        ScripConversationActivity.start(context)
                    }

                    "拍立得" -> {
                        onCapture.invoke()
                    }

                }
            })
        binding.closeArea.clicked {
            dismiss()
        }
        // Only closeArea's listener dismisses; this one is left empty.
        binding.rootContainer.clicked {
            //do nothing
        }
        binding.recyclerView.adapter = mAdapter
        // With three columns, the five entries lay out as a row of three, then a row of two.
        binding.recyclerView.layoutManager = GridLayoutManager(hostContext, 3)
    }

    override fun getLayoutId() = 0

    /**
     * show() comes first because the first show creates the dialog and fills the list. Setting the
     * dot before that would find no 小纸条 entry.
     */
    fun showWithChatRedDot(show: Boolean) {
        show()
        for (i in list) {
            if (i.desc=="小纸条"){
                i.showRedDot = show
                break
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Before the dialog has been shown, the list is empty, so this only calls
     * notifyDataSetChanged.
     */
    fun updateChatRedDot(show: Boolean) {
        for (i in list) {
            if (i.desc=="小纸条"){
                i.showRedDot = show
                break
            }
        }
        mAdapter.notifyDataSetChanged()
    }
}
