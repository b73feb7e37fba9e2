/*
 * Request that pairs a list of Classe entries with one integer curriculumId.
 */
package com.solnevik.schedule.beans.req

data class ImportScheduleDataReq(val classes: List<Classe>, val curriculumId: Int)
