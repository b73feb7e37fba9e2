/*
 * Single-method callback interface that takes one Int type code.
 */
package com.solnevik.schedule.widgets.anki

interface ConfigSelectListener {
    fun select(type: Int)
}
