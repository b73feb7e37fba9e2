/*
 * Bundles a card's front and back strings, frontNoHtml and backNoHtml, its card id, package id and
 * studyState, then posts itself on the default EventBus.
 */
package com.solnevik.schedule.beans.event.anki

import org.greenrobot.eventbus.EventBus

//编辑卡片的事件
class EditCardEvent(
    front: String, frontNoHtml: String, back: String, backNoHtml: String, cardId: String,
    packageId: String, studyState: Int
) {

    val front: String

    val back: String

    val frontNoHtml: String

    val backNoHtml: String

    val cardId: String

    val packageId: String

    val studyState: Int

    /**
     * Each constructor argument is copied once into a read-only property, so subscribers see fixed
     * values.
     */
    init {
        this.front = front
        this.back = back
        this.frontNoHtml = frontNoHtml
        this.backNoHtml = backNoHtml
        this.cardId = cardId
        this.packageId = packageId
        this.studyState = studyState
    }

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
