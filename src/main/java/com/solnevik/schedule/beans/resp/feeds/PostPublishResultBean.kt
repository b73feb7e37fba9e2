/*
 * Pairs an optional published post detail with an optional push bean.
 */
package com.solnevik.schedule.beans.resp.feeds

data class PostPublishResultBean(val post: FeedsDetailResp?, val fakePush: FakePushBean?)
