/*
 * Serializable base for feed items, holding nullable id, type, detail payload and feeds-type
 * values.
 */
package com.solnevik.schedule.beans.resp.feeds

import java.io.Serializable

abstract class BaseFeedsImpl : Serializable {

    companion object {
        /**
         * The two constant groups share the values 0 and 1, so a number on its own does not tell
         * which group it came from.
         */
        const val FEEDS_TYPE_PIC = 0
        const val FEEDS_TYPE_VIDEO = 1

        const val FEEDS_HEAD = 0
        const val FEEDS_CONTENT = 1
        const val FEEDS_FOOTER = 2
        const val FEEDS_TOPIC = 3
        const val FEEDS_COMMENT = 4
        const val FEEDS_COMMENT_TITLE = 5
        const val FEEDS_COMMENT_EMPTY = 6
        const val FEEDS_DETAIL_FOOTER = 7
        const val FEEDS_COMMENT_REPLAY = 8
        const val FEEDS_COMMENT_DETAIL = 9
        const val FEEDS_My_COMMENT_LAST = 10
        const val FEEDS_NO_MORE = 11
        const val FEEDS_VIDEO = 12
    }

    var id:Int? = null
    var type:Int? = null

    var feedsData:FeedsDetailResp? = null
    var feedsType: Int? = null
}
