/*
 * Pairs a comment count with the sortedWithHot flag, as a BaseFeedsImpl.
 */
package com.solnevik.schedule.beans.resp.feeds

data class FeedsCommentTitle(
    var commentNumber: Int, var sortedWithHot: Boolean,
) : BaseFeedsImpl()
