/*
 * Every note field has a default, so an instance can be built with no arguments and filled in
 * later.
 */
package com.solnevik.schedule.beans.req

class PostNoteBody(
        var id: Long? = null,
        var content: String? = null,
        var time: Long? = null,
        var title: String? = null,
        var type: Int? = null,
        var bookId: Int? = null,
        var bgExtraData: String? = null,
        var fontData: String? = null,
        var fontType: Int = 0
) {
}
