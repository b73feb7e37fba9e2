package com.solnevik.schedule.beans.req

/**
 * @description: 任务清单排序列表
 */
class TodoOrderReq: ArrayList<TodoOrderReqItem>()
