/*
 * Exposes FocusPlanViewModel creation as a callable no-argument function object.
 */
package com.solnevik.schedule.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solnevik.schedule.viewmodel.FocusPlanViewModel

object FocusPlanViewModelProvider : () -> FocusPlanViewModel {

    override fun invoke(): FocusPlanViewModel {
        // NewInstanceFactory builds a new, unretained instance on every call.
        return ViewModelProvider.NewInstanceFactory().create(FocusPlanViewModel::class.java)
    }
}
