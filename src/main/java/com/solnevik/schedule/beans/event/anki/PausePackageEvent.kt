/*
 * Holds one AnkiPackageData as params and posts itself on the default EventBus, so subscribers
 * receive this same instance.
 */
package com.solnevik.schedule.beans.event.anki

import app.anki.model.AnkiPackageData
import org.greenrobot.eventbus.EventBus

//暂停卡包
class PausePackageEvent (params: AnkiPackageData)  {
    val params: AnkiPackageData

    init {
        this.params = params
    }

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
