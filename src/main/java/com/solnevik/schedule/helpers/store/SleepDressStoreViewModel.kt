/*
 * Store view model for shop type 1 backed by SleepDressSync: a finished purchase posts true to
 * loadingLiveData, and loading the self dress reloads it for the user's stored sex.
 */
package com.solnevik.schedule.helpers.store

import androidx.lifecycle.MutableLiveData

import app.push.UserManager
import app.dress.store.DressStoreCache
import app.dress.store.SleepDressSync
import app.dress.store.StoreHelper

class SleepDressStoreViewModel : DressStoreViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()

    override val shopType: Int
        get() = 1

    override fun createDataManager(): StoreHelper {
        return SleepDressSync()
    }

    override fun onAfterPurchase() {
        loadingLiveData.postValue(true)
    }


    override fun loadSelfDressData() {
        val user = UserManager.user
        // With no user the sex defaults to 1, and a failed load is ignored, leaving caches and the
        // applied dress untouched.
        val sex = user?.sex ?: 1
        dataManager.loadSelfDressForSex(sex) { success, info, _ ->
            if (success) {
                DressStoreCache.clearStoreCaches()
                applySelfDress(info, sex)
            }
        }
    }


}
