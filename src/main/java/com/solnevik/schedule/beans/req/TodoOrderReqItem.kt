package com.solnevik.schedule.beans.req

data class TodoOrderReqItem(
    //任务清单id
    val id: Int,
    val order: Int
)
