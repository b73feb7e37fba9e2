/*
 * Room entity for the MyFriends table, with one friend record per id. Every column is nullable.
 */
package com.dravevik.friend.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MyFriends")
data class FriendResp(
    val createAt: Int? = null,
    var friendAvatar: String? = null,
    var friendName: String? = null,
    val friendUserId: Int? = null,
    @PrimaryKey var id: Int? = null,
    val imId: String? = null,
    var state: Int? = null,
    val updateAt: Int? = null,
    val userId: Int? = null,
) {
    companion object {
        /**
         * These are the relation codes stored in state.
         */
        const val FRIEND = 1
        const val BLACK = 2
        const val BLACK_NOT_FRIEND = 3
    }

    /**
     * Returns true only for states 1, 2 or 3. A null state or any other code gives false.
     */
    fun isEnableFriend() = state == FRIEND || state == BLACK || state == BLACK_NOT_FRIEND
}
