/*
 * Loads, on the IO dispatcher, a paged and tag-filtered list of special rooms along with the
 * user's own room, the joined rooms and the available labels, and publishes each through its own
 * LiveData. getSpecialData reads the saved tag from AppPrefs on every call, asks for 10 rooms per
 * page and advances page only after a successful response, so repeated calls walk through the
 * pages. Callers restart the list by setting page back to 1, as the tag dialog does. Each kind of
 * request launches with its own exception handler, and every one of them delegates to
 * ApiManager.handleError.
 */
package com.solnevik.schedule.helpers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.DataBean
import com.solnevik.schedule.beans.resp.SpecialClassRoomResp
import com.solnevik.schedule.beans.resp.SpecialRoomTagResp
import com.solnevik.schedule.dialogs.SelectSpecialRoomTagDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpecialRoomViewModel : ViewModel() {

    val userRoomLiveData = MutableLiveData<DataBean>()
    val firstClassRoom = MutableLiveData<SpecialClassRoomResp>()
    val moreClassRoom = MutableLiveData<SpecialClassRoomResp>()
    val joinedRooms = MutableLiveData<List<DataBean>>()
    val tags = MutableLiveData<List<SpecialRoomTagResp>>()

    /**
     * Next page to request. Page 1 goes to firstClassRoom and any later page goes to
     * moreClassRoom.
     */
    var page = 1
    /**
     * Last query, kept so that picking a tag can reload the list with the same search.
     */
    var searchText = ""
    var userRoom: DataBean? = null
    var classRoom: SpecialClassRoomResp? = null

    private var savedTag: String = ""
    fun getSpecialData(
        activity: FragmentActivity, searchText: String, type: Int
    ) {
        // The qualifier is needed because the parameter shadows the property of the same name.
        this@SpecialRoomViewModel.searchText = searchText
        savedTag = AppPrefs.instance.getSpecialTagSaved()

        launchWithLifecycle(activity, SearchExceptionHandler(CoroutineExceptionHandler.Key)) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService()
                    .getSpecialPage(searchText, savedTag, page, 10)
            }
            if (resp.isSuccessful()) {
                classRoom = resp.data
                // The user's room is cached only from the first page, so loading more pages never
                // replaces it.
                if (page == 1) {
                    userRoom = classRoom?.userRoom
                }
                // 1: user room only, 2: room list only, 4: both
                when (type) {
                    1 -> {
                        userRoomLiveData.postValue(classRoom?.userRoom)
                    }
                    2 -> {
                        if (page == 1) {
                            firstClassRoom.postValue(classRoom)
                        } else {
                            moreClassRoom.postValue(classRoom)
                        }
                    }
                    // Any type other than 1, 2 or 4 posts nothing, yet page still advances below.
                    4 -> {
                        userRoomLiveData.postValue(classRoom?.userRoom)
                        if (page == 1) {
                            firstClassRoom.postValue(classRoom)
                        } else {
                            moreClassRoom.postValue(classRoom)
                        }
                    }
                }
                // For example, the first successful call posts to firstClassRoom and leaves page
                // at 2, and the next call posts to moreClassRoom. A failed response leaves page
                // unchanged, so a retry asks for the same page again.
                page++
            }
        }
    }

    fun requestJoinedRoom(fragmentActivity: FragmentActivity, isFirst: Boolean = false) {
        launchWithLifecycle(fragmentActivity, JoinedRoomExceptionHandler(CoroutineExceptionHandler.Key)) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getJoinedRooms()
            }
            if (resp.isSuccessful()) {
                joinedRooms.postValue(resp.data)
            } else {
                // The "-1" event is reported only when the first load fails. Every failure shows
                // the server message as a long toast.
                if (isFirst) EventTracker.instance.reportZxsZsJoinIm("-1")
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    /**
     * Opens the tag picker with the server's labels, the saved tags ticked; the picked tags are
     * saved and filter the room list again from page 1.
     */
    fun showSpecialTagDialog(activity: FragmentActivity) {
        launchWithLifecycle(activity, TagExceptionHandler(CoroutineExceptionHandler.Key)) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSpecialLabels()
            }
            val all = resp.data
            // The dialog opens only on success with a non-null label list. Otherwise nothing
            // happens.
            if (resp.isSuccessful() && all != null) {
                SelectSpecialRoomTagDialog(activity, all) { text ->
                    AppPrefs.instance.setSpecialTagSaved(text)
                    // The page is reset before reloading so the filtered result replaces the list
                    // through firstClassRoom. Type 4 also refreshes the user's room.
                    page = 1
                    getSpecialData(activity, searchText, 4)
                }.apply { applyTagValue(AppPrefs.instance.getSpecialTagSaved()) }.show()
            }
        }
    }

    fun requestTag(fragmentActivity: FragmentActivity) {
        launchWithLifecycle(fragmentActivity,TagExceptionHandler(CoroutineExceptionHandler.Key)) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSpecialLabels()
            }
            // Unlike the dialog path, a successful response is posted even when its data is null.
            if (resp.isSuccessful()) {
                tags.postValue(resp.data)
            }
        }
    }

}
