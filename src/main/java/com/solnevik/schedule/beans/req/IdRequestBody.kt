package com.solnevik.schedule.beans.req

/**
 * A request body that names one thing by its id.
 */
data class IdRequestBody(val id: Any?)
