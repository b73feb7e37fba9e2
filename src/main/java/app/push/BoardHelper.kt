/*
 * Sorts the config's main boards into a shown list and a reserve list for the current user, and
 * also reads note flags and a saved note draft. refreshBoards filters boards by stage and VIP
 * level. It then asks requestBoardMenu for the board-order menu, which answers at once with the
 * stored menu, or after the API fetch when none is stored, and saves any fetched menu to
 * AppPrefs.boardData. With a menu, boards move into the lists in its id order and the rest are
 * placed by type and showStatus; without one, showStatus alone decides.
 */
package app.push

import androidx.lifecycle.LifecycleOwner
import app.config.GetConfigHelper
import app.dialog.AlertCommonDialog
import app.format.launchInScope
import app.net.common.ApiManager
import app.prefs.AppPrefs
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solnevik.schedule.activities.AddOrUpdateNoteActivity
import com.solnevik.schedule.beans.resp.NoteListItem
import com.solnevik.schedule.beans.resp.board.BackupResp
import com.solnevik.schedule.beans.resp.board.BoardMenuResp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.collections.first
import android.content.Context
import com.solnevik.schedule.helpers.MoshiHelper

class BoardHelper private constructor() {
    companion object {
        private val lazyInstance = lazy { BoardHelper() }
        val instance get() = lazyInstance.value

        /**
         * isVip values as read by matchesVip: 0 matches only non-VIP users, 1 matches only VIP
         * users, 2 matches everyone, and 3 never matches.
         */
        const val FILTER_NON_VIP = 0
        const val FILTER_VIP = 1
        const val FILTER_ANY = 2
        const val FILTER_EXTRA = 3
    }

    /**
     * Set only by saveBoardMenu; getCachedMenu prefers it to the stored JSON and never fills it
     * itself.
     */
    private var cachedMenu: BoardMenuResp? = null
    val stageIds: List<Int> = listOf(1, 2)
    var enabledBoards: MutableList<BackupResp> = mutableListOf()
    var backupBoards: MutableList<BackupResp> = mutableListOf()

    /**
     * AppPrefs.boardData is kept, so getCachedMenu still returns the stored menu after a reset.
     */
    fun reset() {
        cachedMenu = null
        enabledBoards.clear()
        backupBoards.clear()
    }

    private fun matchesVip(vip: Int, isVip: Boolean): Boolean {
        return when {
            vip == FILTER_NON_VIP && !isVip -> true
            vip == FILTER_VIP && isVip -> true
            else -> vip == FILTER_ANY
        }
    }

    /**
     * Each id restarts the scan, compares against the board id as text and moves at most one
     * board; unmatched ids are skipped, and a null mainBoard moves nothing.
     */
    private fun moveBoardsByIds(
        sortedIds: List<String>,
        enableList: MutableList<BackupResp>,
        mainBoard: MutableList<BackupResp>?
    ) {
        for (id in sortedIds) {
            val mainIter = mainBoard?.iterator()
            while (mainIter?.hasNext() == true) {
                val board = mainIter.next()
                if (id == "${board.id}") {
                    enableList.add(board)
                    mainIter.remove()
                    break
                }
            }
        }
    }

    // 先用缓存回调，再从网络拉取；仅在没有缓存时用拉取结果回调
    private fun requestBoardMenu(func: ((BoardMenuResp?) -> Unit)? = null) {
        val old = getCachedMenu()
        if (old != null && func != null) {
            func(old)
        }
        CoroutineScope(Dispatchers.IO).launchInScope(
            CoroutineExceptionHandler { _, error -> ApiManager.handleError(error) }) {
            val resp = ApiManager.apiService.getMainBoard()
            withContext(Dispatchers.Main) {
                if (resp.isSuccessful) {
                    resp.data?.let {
                        // Stored only in AppPrefs, not in cachedMenu, so a menu set by
                        // saveBoardMenu still wins in getCachedMenu.
                        val data = MoshiHelper.getAdapter(BoardMenuResp::class.java).toJson(it)
                        AppPrefs.boardData = data
                    }
                    if (old == null) {
                        // If the response carried no data and nothing is stored, this passes null.
                        func?.invoke(getCachedMenu())
                    }
                } else {
                    // On failure with nothing stored, the callback never runs, so refreshBoards
                    // leaves both lists empty and skips its func.
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }

    /**
     * Both lists are cleared at once and stay empty unless com.blankj.utilcode.util.ActivityUtils.getTopActivity() returns a LifecycleOwner.
     */
    fun refreshBoards(func: (() -> Unit)? = null) {
        enabledBoards.clear()
        backupBoards.clear()

        // A board is kept only if its stage list holds the user's stage number (or the last one,
        // 自由, for a user without a stage) and its vip value passes matchesVip. A missing vip value counts as FILTER_ANY.
        val user = UserManager.user
        (com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? LifecycleOwner)?.let { owner ->
            GetConfigHelper(owner).getConfigCached { configs ->
                val mainBoard = configs.mainBoard?.filter {
                    (it.stage ?: mutableListOf()).contains(user?.stage ?: AppPrefs.stageNames.lastIndex) &&
                            matchesVip(it.isVip ?: FILTER_ANY, user?.isVip == true)
                }?.toMutableList() ?: mutableListOf()

                requestBoardMenu {
                    // Cleared again because the callback may run later, after the network fetch,
                    // and must rebuild from empty each time it runs.
                    enabledBoards.clear()
                    backupBoards.clear()
                    if (it == null) {
                        // Without a menu, showStatus 1 goes to enabled, 0 goes to backup, and
                        // other values are dropped.
                        mainBoard.forEach { b ->
                            if (b.showStatus == 1) {
                                enabledBoards.add(b)
                            } else if (b.showStatus == 0) {
                                backupBoards.add(b)
                            }
                        }

                    } else {
                        // This removes listed boards from mainBoard, so the loop below sees only
                        // boards the menu does not name.
                        moveBoardsByIds(
                            it.enableList ?: mutableListOf(), enabledBoards, mainBoard
                        )

                        moveBoardsByIds(
                            it.backupList ?: mutableListOf(), backupBoards, mainBoard
                        )

                        // Example: enableList ["3","1"] and boards 1, 2, 3 with showStatus 1, 0, 1
                        // give enabled [3, 1] and backup [2]; an unlisted type 1 board goes to the
                        // front of enabled whatever its showStatus.
                        mainBoard.forEach { b ->
                            if (b.type == 1) {
                                enabledBoards.add(0, b)
                            } else if (b.showStatus == 1) {
                                enabledBoards.add(b)
                            } else if (b.showStatus == 0) {
                                backupBoards.add(b)
                            }
                        }
                    }
                    func?.invoke()
                }
            }
        }
    }

    /**
     * An empty or unparsable string gives null, and the parsed result is not kept.
     */
    fun getCachedMenu(): BoardMenuResp? {
        return cachedMenu ?: run {
            val data = AppPrefs.boardData
            if (data.isNotEmpty()) try {
                MoshiHelper.getAdapter(BoardMenuResp::class.java).fromJson(data)
            } catch (e: Exception) {
                null
            } else null
        }
    }

    /**
     * Only JSON with an inspire key can give false, as {"inspire":false} does; null, {} or
     * malformed text gives true.
     */
    fun isInspire(extra: String?): Boolean {
        if (!extra.isNullOrEmpty()) {
            try {
                val extraObj: JSONObject = JSON.parseObject(extra)
                if (extraObj.containsKey("inspire")) {
                    return extraObj.getBoolean("inspire")
                }
            } catch (e: Exception) {
            }
        }
        return true
    }

    fun isSpecialNote(extra: String?): Boolean {
        if (!extra.isNullOrEmpty()) {
            try {
                val extraObj: JSONObject = JSON.parseObject(extra)
                if (extraObj.containsKey("noteType")) {
                    return extraObj.getIntValue("noteType") == 1
                }
            } catch (e: Exception) {
            }
        }
        return false
    }

    /**
     * Nothing shows if the saved draft is empty or fails to parse, and such a draft stays stored.
     */
    fun showDraftDialog(ctx: Context, from: String) {
        if (AppPrefs.savedNote.isNotEmpty()) {
            val noteReq = try {
                MoshiHelper.getAdapter(NoteListItem::class.java)
                    .fromJson(AppPrefs.savedNote)
            } catch (e: Exception) {
                null
            }
            noteReq?.let {
                AlertCommonDialog(
                    ctx,
                    "上一次编辑内容尚未同步服务器\n是否打开草稿？",
                    "是",
                    "否",
                    {
                        EventLogger.pairTitle = from
                        AddOrUpdateNoteActivity.startForEditNote(
                            ctx, it, it.bookId ?: -1,
                            it.type
                        )
                    },
                    {
                        // Declining deletes the draft; accepting keeps it and opens the editor,
                        // with a missing bookId passed as -1.
                        AppPrefs.savedNote = ""
                    }
                ).show()
            }
        }
    }

    /**
     * Afterwards requestBoardMenu calls back with this menu at once instead of waiting for the
     * fetch.
     */
    fun saveBoardMenu(data: BoardMenuResp) {
        cachedMenu = data
        val dataStr = MoshiHelper.getAdapter(BoardMenuResp::class.java).toJson(data)
        AppPrefs.boardData = dataStr
    }
}
