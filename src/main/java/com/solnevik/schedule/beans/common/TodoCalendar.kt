package com.solnevik.schedule.beans.common

//周历存储对象
data class TodoCalendar(var dayStamp: Long, var selected: Boolean)
