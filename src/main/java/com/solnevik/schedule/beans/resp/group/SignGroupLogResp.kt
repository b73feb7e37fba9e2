package com.solnevik.schedule.beans.resp.group

/**
 * @description:小组打卡日志
 */
data class SignGroupLogResp(
    var createdTime: Long? = null,
    var groupId: Int? = null,
    var headimgurl: String? = null,
    var id: Int? = null,
    var text: String? = null,
    var progress: String? = null,
    var type: Int?,
    var userId: Int? = null,
    var nickname: String? = null,
    var timeStr: String? = ""
) {

    companion object {
        const val SIGN_SUCCESS = 1      //打卡成功
        const val SIGN_CANCEL = 2       //取消打卡
        const val SIGN_MESSAGE = 3      //留言
        const val SIGN_JOIN = 4         //加入小组
        const val SIGN_EXIT = 5         //退出小组
        const val SIGN_REPAIR = 6       //补卡
        const val SIGN_TIME = 7         //系统时间
        const val SIGN_BOTTOM_SPACE = 8     //底部间距
    }

    /**
     * Logs with equal non-null ids count as equal whatever else differs; otherwise, and against null, only
     * the same instance matches.
     */
    override fun equals(other: Any?): Boolean {

        if (other == null) {
            return super.equals(other)
        }
        (other as? SignGroupLogResp)?.let {
            if (id != null && it.id == id)
                return true
        }
        return super.equals(other)
    }

    /**
     * Hash follows the id so equal-id logs hash alike; without an id it falls back to identity.
     */
    override fun hashCode(): Int {
        return id?.toInt() ?: super.hashCode()
    }
}
