/*
 * Shows a user's display name, looked up in the background from a user id and a fallback name,
 * optionally cut to a length limit and followed by a master flag image, plus two tap messages
 * built around that name. Each setter cancels the previous lookup job and launches a new one,
 * which resolves the name on the IO dispatcher and writes the text on the main thread. While
 * attached, the view is registered on the default EventBus, so an UpdateNickNameEvent for the
 * stored userId re-renders the name through updateText. On detach the helper is told to destroy,
 * and the callback it was built with unregisters the view.
 */
package com.dravevik.friend.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.LifecycleHelper
import com.dravevik.friend.R
import com.dravevik.friend.event.UpdateNickNameEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class NickNameTextView : AppCompatTextView {
    private var nickName = ""

    private var userId = ""

    /**
     * Int.MAX_VALUE means no truncation; updateText checks for exactly this value.
     */
    private var maxLength = Int.MAX_VALUE

    /**
     * Created lazily on first attach; the callback checks registration first, so it does nothing
     * when the view is already unregistered.
     */
    private val helper by lazy {
        LifecycleHelper(context) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
                Log.e("NickNameTextView", "销毁事件")
            }
        }
    }

    private var needShowMasterFlag: Boolean = false

    /**
     * Holds only the latest lookup, so a slower earlier lookup cannot overwrite newer text after
     * it is cancelled.
     */
    private var nameJob: Job? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * 更新显示的名字
     */
    fun updateText(name: String) {
        var shownName = name
        val length = maxLength
        // Example: maxLength 4 and "abcdefg" give "abcd..."; a name of exactly 4 characters is
        // kept whole, and the ellipsis adds characters beyond the limit.
        if (maxLength != Int.MAX_VALUE && name.length > maxLength) {
            shownName = name.substring(0, length)
            shownName += "..."
        }
        val spanBuilder = SpanUtils.with(this)
        // The flag image is added only when it was requested and the manager reports userId as
        // master.
        if (needShowMasterFlag) {
            if (FriendShipAndMasterManager.isMaster(userId)) {
                spanBuilder.append(shownName)
                    .appendImage(
                        R.drawable.icon_master_flag, 2
                    ).create()
            } else {
                spanBuilder.append(shownName).create()
            }
        } else {
            spanBuilder.append(shownName).create()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Guarded because EventBus throws if the same subscriber is registered twice, which
        // repeated attaches would otherwise cause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        helper.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        helper.onDestroy()
    }

    /**
     * 设置显示名字
     *
     * @param name 昵称
     * @param userId 用户的唯一标识
     * @param needShowMasterFlag 是否需要显示群主
     * @param maxLength 最大显示字数
     */
    fun setFriendName(
        name: String,
        userId: String,
        needShowMasterFlag: Boolean = false,
        maxLength: Int = Int.MAX_VALUE
    ) {
        this.userId = userId
        nickName = name
        this.maxLength = maxLength
        this.needShowMasterFlag = needShowMasterFlag
        // The lifecycleScope ties the lookup to the hosting screen; otherwise GlobalScope runs it
        // with no lifecycle cancellation.
        val scope: CoroutineScope = (context as? LifecycleOwner)?.lifecycleScope ?: GlobalScope
        nameJob?.cancel()
        nameJob = scope.launch {
            val res = withContext(Dispatchers.IO) {
                FriendShipAndMasterManager.getNickName(userId, name)
            }
            withContext(Dispatchers.Main) {
                // A null lookup result renders as an empty name.
                updateText(res ?: "")
            }
        }
    }

    /**
     * 设置显示“xxxx”拍了拍我，为我加油
     */
    @SuppressLint("SetTextI18n")
    fun setReceiveTap(name: String, userId: String) {
        val scope: CoroutineScope = (context as? LifecycleOwner)?.lifecycleScope ?: GlobalScope
        nameJob?.cancel()
        nameJob = scope.launch {
            val res = withContext(Dispatchers.IO) {
                FriendShipAndMasterManager.getNickName(userId, name)
            }
            withContext(Dispatchers.Main) {
                text = """"$res"拍了拍我，为我加油"""
            }
        }
    }

    /**
     * 设置显示我拍了拍“xxxx”，为TA加油
     *
     * @param name 昵称
     * @param userId 用户的唯一标识
     */
    @SuppressLint("SetTextI18n")
    fun setSendTap(name: String, userId: String) {
        val scope: CoroutineScope = (context as? LifecycleOwner)?.lifecycleScope ?: GlobalScope
        nameJob?.cancel()
        nameJob = scope.launch {
            val res = withContext(Dispatchers.IO) {
                FriendShipAndMasterManager.getNickName(userId, name)
            }
            withContext(Dispatchers.Main) {
                text = """我拍了拍"$res"，为TA加油"""
            }
        }
    }

    /**
     * 更新备注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNickName(event: UpdateNickNameEvent) {
        Log.e("NickNameTextView", "收到事件")
        // Only events for the userId stored by setFriendName apply; the new name passes through
        // updateText, so truncation and the flag still apply.
        if (event.userId == userId) {
            updateText(event.friendName)
        }
    }
}
