package com.solnevik.schedule.beans.resp

/**
 * Where an uploaded file can be fetched.
 */
data class PutFileResp(val url: String?)
