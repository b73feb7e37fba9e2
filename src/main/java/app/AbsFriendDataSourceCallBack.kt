package app

/**
 * Handed to IMHandleManager at start-up: the user ids that the IM friend data leaves out (the
 * study partners, who are listed apart).
 */
interface AbsFriendDataSourceCallBack {
    fun getFilterIds(): List<Int>
}
