/*
 * Request body holding a curriculum id, which defaults to 0, and a first-day string.
 */
package com.solnevik.schedule.beans.req

data class EditCurrentClassBody(
	var curriculumId:Int=0,//课表ID
	var firstDay:String
)
