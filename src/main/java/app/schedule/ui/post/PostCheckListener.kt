package app.schedule.ui.post

import android.content.Context

interface PostCheckListener {
    // 发起评论前校验
    fun sendCommentCheck(context: Context)

    // 发帖前校验
    fun sendPost(context: Context, type: Int)

    // 点赞/收藏 前校验; implementers without a check keep this empty default.
    fun favoriteCheck(context: Context) {}

    /**
     * The default does nothing, so implementers need not override it.
     */
    fun applyDefault(context: Context) {
        // noop
    }
}
