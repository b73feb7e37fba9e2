/*
 * Holds the ranking screen's LiveData state, where the activity writes the room id, master id and
 * rank list and observes the unqualified-member count.
 */
package com.solnevik.schedule.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solnevik.schedule.beans.resp.RankData

class SpecialRoomPersonRankViewModel : ViewModel() {
    val rankList = MutableLiveData<List<RankData>>()
    val roomId = MutableLiveData<String>()
    val masterId = MutableLiveData<Int?>()
    val unqualifiedCount = MutableLiveData<Int?>()
}
