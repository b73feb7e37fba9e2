/*
 * Holds mutable LiveData for the interaction screen: a count and four boolean flags, each starting
 * with no value. PartnerInterActionActivity sets refreshFlag to ask for a reload.
 */
package com.solnevik.schedule.activities.partner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PartnerInteractionViewModel : ViewModel(){
    val count :MutableLiveData<Int> = MutableLiveData()
    val refreshFlag : MutableLiveData<Boolean> = MutableLiveData()
    val loadingFlag : MutableLiveData<Boolean> = MutableLiveData()
    val noticeFlag : MutableLiveData<Boolean> = MutableLiveData()
    val completeFlag : MutableLiveData<Boolean> = MutableLiveData()
}
