/*
 * Holds a nullable pauseProp that defaults to 0, plus an optional FakePushBean.
 */
package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.beans.resp.feeds.FakePushBean

data class StartStudyResp (
    val pauseProp: Int? = 0,
    val fakePush: FakePushBean?
)
