/*
 * Request body for deleting curriculum entries, where type picks one of the three scopes in the
 * companion constants.
 */
package com.solnevik.schedule.beans.req

data class DelCurriculumBody(
	var curriculumId: Long=0,
	var detailsId:String,//课程详情id
	var nowWeeksNum:Int,//当前周
	var type:Int, //1：仅删除当前周 2：删除该老师所有课程 3：删除当前周起始全部课程
){
	companion object{
		const val TYPE_CURRENT_WEEK=1
		const val TYPE_TEACHER=2
		const val TYPE_ALL_WEEK=3
	}
}
