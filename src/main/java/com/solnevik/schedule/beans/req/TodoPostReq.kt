/*
 * Holds a task list entry's content, id, attached media and type, all nullable.
 */
package com.solnevik.schedule.beans.req

import com.solnevik.schedule.beans.resp.feeds.Medium

data class TodoPostReq(
    //任务清单内容
    var content: String?,
    var id: Int?,
    //附件
    var medium: List<Medium>?,
    //类型
    var type: Int?
)
