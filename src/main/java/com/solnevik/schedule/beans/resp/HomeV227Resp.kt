package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.beans.database.TodoEntity

/**
 * 后台返回
 * 参数, 待办, 倒计时
 */
data class HomeV227Resp(
    //倒计时
    val countDown: CountDownTimeResp?,
    //待办
    val todos:MutableList<TodoEntity>?,
)
