package com.solnevik.schedule.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TodoListViewModel : ViewModel() {

    private val state = MutableLiveData<Boolean>()

    /**
     * The mutable holder itself is returned, so callers may post values.
     */
    val todoLoading: MutableLiveData<Boolean>
        get() = state
}
