/*
 * Pairs a batch of friend records with the server's update time.
 */
package com.dravevik.friend.bean

data class FriendServerSyncResp(
    val list: List<FriendResp>,
    val updateTime: Long,
)
