/*
 * Holds the activity-scoped LiveData channels that goods pages observe or post to: refresh,
 * notify, guide and hint flags, plus the first item's root view.
 */
package com.solnevik.schedule.activities.room

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RoomStoreViewModel : ViewModel() {

    val rootViewLiveData = MutableLiveData<View>()

    val refreshLiveData = MutableLiveData<Boolean>()

    val notifyLiveData = MutableLiveData<Boolean>()

    val guideLiveData = MutableLiveData<Boolean>()

    val hintLiveData = MutableLiveData<Boolean>()
}
