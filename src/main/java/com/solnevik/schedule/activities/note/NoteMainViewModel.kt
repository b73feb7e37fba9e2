package com.solnevik.schedule.activities.note

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds shared LiveData for the notebook screens: a switch state and which record type, study or
 * day, is checked.
 */
class NoteMainViewModel: ViewModel() {

    val switchState: MutableLiveData<Boolean> = MutableLiveData()

    //被选中的记录类型
    val studyChecked: MutableLiveData<Boolean> = MutableLiveData()

    val dayChecked: MutableLiveData<Boolean> = MutableLiveData()
}
