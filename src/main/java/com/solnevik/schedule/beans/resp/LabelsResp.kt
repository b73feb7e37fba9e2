package com.solnevik.schedule.beans.resp

/**
 * A named group of labels, as the server lists them and as the user's choice is sent back.
 */
data class LabelsResp(
    var name: String? = null,
    var labels: MutableList<Label>? = null
)
