package com.solnevik.schedule.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FriendListViewModel : ViewModel() {

    private val state = MutableLiveData<Boolean>()

    /**
     * The mutable holder itself is returned, so callers may post values.
     */
    fun getState(): MutableLiveData<Boolean> {
        return state
    }

    /** Whether a full friend sync was asked for; the friend list reads it to pick its refresh. */
    val friendLoading: MutableLiveData<Boolean> get() = state
}
