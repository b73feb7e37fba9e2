/*
 * Pairs an integer moreThan value with a text string, both read-only.
 */
package com.solnevik.schedule.beans.resp

data class TryFinishWithSelfStudyResp(
    val moreThan: Int,
    val text: String
)
