/*
 * Declares the lesson slot fields, week type, class range, selectWeek, position and history name,
 * so code can read and set them through this type alone.
 */
package com.solnevik.schedule.beans.item

interface CommonSelectLessonImpl {
    var weekType:Int
    var needCheckConflict:Boolean
    var lessonPos:Int
    var historyLessonName:String
    var endClass:Int
    var startClass:Int
    var selectWeek:Int
}
