/*
 * Room access to tb_user_relation, whose rows pair a userId with a relation code; the bulk delete
 * and friend queries hard-code 1 for friends and 2 for the blacklist. Lookups by userId return a
 * list since one user may hold several rows.
 */
package com.solnevik.schedule.im_lib.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ImUserRelationDao {

    /**
     * 插入多个用户关系，已存在的忽略
     * @param relations [ImUserRelationEntity]
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(relations: List<ImUserRelationEntity>)

    /**
     * 添加单个用户
     * @param imUserInfoEntity [ImUserRelationEntity]
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addRelation(imUserInfoEntity: ImUserRelationEntity)

    /**
     * 删除与用户[userId]关系为[relation]的记录
     * @param userId 用户的ID
     * @param relation 关系（1 好友，2 黑名单）
     */
    @Query("delete from tb_user_relation where relation=:relation and userId=:userId")
    fun deleteRelation(userId: String, relation: Int)

    /**
     * 删除好友关系
     */
    @Query("delete from tb_user_relation where relation==1")
    fun deleteAllFriend()

    /**
     * 删除所有关系
     */
    @Query("delete from tb_user_relation")
    fun deleteAll()

    /**
     * 删除所有黑名单
     */
    @Query("delete from tb_user_relation where relation==2")
    fun deleteAllBlack()

    /**
     * 获取与用户[userId]的所有关系
     * @param userId 用户的ID
     */
    @Query("select * from tb_user_relation where userId=:userId")
    fun getSingleRelation(userId: String): List<ImUserRelationEntity>

    /**
     * 获取好友关系的用户信息
     */
    @Query("select * from tb_user_relation where relation==1")
    fun getAllFriendRelation(): List<ImUserRelationEntity>

    /**
     * 获取所有关系的用户信息
     */
    @Query("select * from tb_user_relation")
    fun getAllRelation(): List<ImUserRelationEntity>
}
