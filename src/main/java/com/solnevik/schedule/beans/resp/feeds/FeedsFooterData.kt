/*
 * Holds a post's position, author id, praise and comment counts, and praise flag.
 */
package com.solnevik.schedule.beans.resp.feeds

data class FeedsFooterData(
    var position: Position?,
    var userId: Int?,
    var praise: Int?,
    var comment: Int?,
    var isPraise: Boolean?
) : BaseFeedsImpl()
