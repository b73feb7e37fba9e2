/*
 * Bundles post text with optional mentioned users, media items, position and topic, plus a type
 * and a visibility code.
 */
package com.solnevik.schedule.beans

import com.shuyu.textutillib.model.UserModel
import com.solnevik.schedule.beans.resp.feeds.Position
import com.solnevik.schedule.beans.resp.feeds.TopicsResp
import com.zhihu.matisse.internal.entity.Item

data class PostSaveBean(
    val atUser: MutableList<UserModel>?,
    val content: String,
    val items: List<Item>?,
    val position: Position?,
    val topic: TopicsResp?,
    val type: Int = 0,

    val visible: Int
)
