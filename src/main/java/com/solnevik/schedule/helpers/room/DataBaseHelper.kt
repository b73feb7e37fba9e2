package com.solnevik.schedule.helpers.room

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.format.launchInScope
import app.prefs.AppPrefs
import app.push.UserManager
import com.solnevik.schedule.beans.database.TemporaryVideoEntity
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.database.VideoLocalEntity
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import com.solnevik.schedule.beans.resp.feeds.HomeTopicResp
import com.solnevik.schedule.beans.resp.feeds.TopicsResp
import com.solnevik.schedule.im_lib.common.util.MD5
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

class DataBaseHelper private constructor() {
    /**
     * Set only by initDatabase; each method below reaches it through ?. and does nothing while it
     * is null.
     */
    var database: TodoDataBase? = null

    companion object {
        /**
         * 单例:
         * 线程安全：是
         * 延迟加载：是
         */
        private val lazyInstance: Lazy<DataBaseHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DataBaseHelper() }

        /**
         * The first read builds the instance under a lock, so concurrent first callers still share
         * one helper.
         */
        val instance: DataBaseHelper
            get() = lazyInstance.value
    }

    fun initDatabase(context: Context) {
        database = Room.databaseBuilder(context, TodoDataBase::class.java, "kcb_database.db")
            .allowMainThreadQueries().addMigrations(MIGRATION_1_2,MIGRATION_2_3,MIGRATION_3_4,MIGRATION_4_5,
                MIGRATION_5_6,MIGRATION_6_7)
            .build()
    }


    fun deleteLocalVideo(hex:String){
        database?.localVideoDao()?.deleteByFileHex(hex)
    }

    //插入本地视频
    fun insertLocalVideo(file: File) {
        if (file.exists()) {
            if(UserManager.user != null) {
                // The key comes from the File object's hashCode plus its name; for a hashCode of
                // 12345 and the name a.mp4, MD5 is applied to "12345a.mp4".
                val localFileHex = MD5.encrypt2MD5(file.hashCode().toString() + file.name)
                val save = VideoLocalEntity(0, UserManager.user!!.id, 1, localFileHex)
                database?.localVideoDao()?.insert(save)
            }
        }
    }
    //插入临时视频
    fun insertTemporaryVideo(file: File,musicPath:String) {
        if (file.exists()) {
            if(UserManager.user != null) {
                // Unlike the local video key, this one is the raw hashCode string, with no file
                // name and no MD5.
                val localFileHex = file.hashCode().toString()
                val save = TemporaryVideoEntity(0, UserManager.user!!.id, localFileHex, file.name, musicPath)
                database?.temporaryVideoDao()?.insert(save)
            }
        }
    }

    //更新本地视频
    fun updateLocalVideoHex(file: File,oldHex: String) {
        if (file.exists()) {
                // Rebuilds the key with the same formula as insertLocalVideo, so the row found by
                // oldHex gets the key that file would get on insert.
                val localFileHex = MD5.encrypt2MD5(file.hashCode().toString() + file.name)
                database?.localVideoDao()?.updateFileHex(localFileHex,oldHex)
        }
    }

    fun getLocalVideos(): List<VideoLocalEntity>? {
        // Needs a logged-in user: the !! throws a NullPointerException when UserManager.user is
        // null.
        return database?.localVideoDao()?.getLocalVideos(UserManager.user!!.id)
    }

    fun getTemporaryVideos(): List<TemporaryVideoEntity>? {
        return database?.temporaryVideoDao()?.getTemporaryVideos(UserManager.user!!.id)
    }

    //清空并缓存话题列表
    fun addTopic(feeds: List<TopicsResp>) {
            // Returns at once, and the cache is replaced later on the coroutine. Clearing and
            // inserting run in the same IO block, so the new list is written only after the old
            // rows are gone.
            GlobalScope.launchInScope {
                withContext(Dispatchers.IO){
                    clearFeedsCache()
                    database?.topicCacheDao()?.insertTopics(feeds.toMutableList())
                }
            }
    }


    fun clearTemporaryVideos(){
        database?.temporaryVideoDao()?.deleteAll()
    }


    fun deleteAllLocalVideos() {
        // Which rows are removed is decided by the DAO's deleteUnfinished query, not by this
        // method.
        database?.localVideoDao()?.deleteUnfinished()
    }

    private fun clearFeedsCache() {
        database?.topicCacheDao()?.deleteAllTopics()
    }


    fun clearSavedData() {
        // Only resets a preference, and the database is left untouched.
        AppPrefs.setTodoWidget("")
    }

    /**
     * 数据库版本变更的迁移
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        // Creates feeds_cache only if it is missing, so running it on a file that already has the
        // table does not fail.
        override fun migrate(database: SupportSQLiteDatabase) {
            //进行一些数据库的表结构发生变更的处理
            database.execSQL("CREATE TABLE IF NOT EXISTS 'feeds_cache' ('at' TEXT, 'avatar' TEXT, 'isDeleted' INTEGER,'level' INTEGER,'officialPraise' INTEGER, 'username' TEXT, 'comment' INTEGER," +
                    " 'content' TEXT, 'createAt' TEXT, 'medium' TEXT, 'nickname' TEXT, 'praise' INTEGER, 'tags' TEXT, 'topic' TEXT, 'isPraise' INTEGER, 'topicId' INTEGER, 'userId' INTEGER, 'id' INTEGER" +
                    ", 'type' INTEGER, 'name' TEXT, 'long' REAL, 'lat' REAL, PRIMARY KEY('id')) ")
        }
    }

    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //进行一些数据库的表结构发生变更的处理
            database.execSQL("CREATE TABLE IF NOT EXISTS 'feeds_cache' ('at' TEXT, 'avatar' TEXT, 'isDeleted' INTEGER,'level' INTEGER,'officialPraise' INTEGER, 'username' TEXT, 'comment' INTEGER," +
                    " 'content' TEXT, 'createAt' TEXT, 'medium' TEXT, 'nickname' TEXT, 'praise' INTEGER, 'tags' TEXT, 'topic' TEXT, 'isPraise' INTEGER, 'topicId' INTEGER, 'userId' INTEGER, 'id' INTEGER" +
                    ", 'type' INTEGER, 'name' TEXT, 'long' REAL, 'lat' REAL, PRIMARY KEY('id')) ")
            // Adds the local video table, which the later state column in MIGRATION_4_5 depends
            // on.
            database.execSQL("CREATE TABLE IF NOT EXISTS  'local_video_tb' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "'userId' INTEGER NOT NULL," +
                    "'fileHex' TEXT NOT NULL)  ")
        }
    }

    private fun hasColumn(db: SupportSQLiteDatabase, table: String, column: String): Boolean {
        db.query("PRAGMA table_info($table)").use { c ->
            val idx = c.getColumnIndex("name")
            while (c.moveToNext()) {
                // Names are compared case-insensitively, so "LEVEL" matches "level".
                if (c.getString(idx).equals(column, true)) return true
            }
        }
        return false
    }

    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //进行一些数据库的表结构发生变更的处理
            database.execSQL("CREATE TABLE IF NOT EXISTS 'feeds_cache' ('at' TEXT, 'avatar' TEXT, 'isDeleted' INTEGER,'level' INTEGER,'officialPraise' INTEGER, 'username' TEXT, 'comment' INTEGER," +
                    " 'content' TEXT, 'createAt' TEXT, 'medium' TEXT, 'nickname' TEXT, 'praise' INTEGER, 'tags' TEXT, 'topic' TEXT, 'isPraise' INTEGER, 'topicId' INTEGER, 'userId' INTEGER, 'id' INTEGER" +
                    ", 'type' INTEGER, 'name' TEXT, 'long' REAL, 'lat' REAL, PRIMARY KEY('id')) ")
            // A table created just above already has level, and SQLite rejects adding a duplicate
            // column. Checking first lets one migration serve both a new table and an older one
            // without the column.
            if (!hasColumn(database, "feeds_cache", "level")) {
                database.execSQL("alter table feeds_cache add column level Integer default 1 ")
            }
            if (!hasColumn(database, "feeds_cache", "officialPraise")) {
                database.execSQL("alter table feeds_cache  add column officialPraise Integer  default 0")
            }
        }
    }

    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //进行一些数据库的表结构发生变更的处理
            database.execSQL("CREATE TABLE IF NOT EXISTS 'feeds_cache' ('at' TEXT, 'avatar' TEXT, 'isDeleted' INTEGER,'level' INTEGER,'officialPraise' INTEGER, 'username' TEXT, 'comment' INTEGER," +
                    " 'content' TEXT, 'createAt' TEXT, 'medium' TEXT, 'nickname' TEXT, 'praise' INTEGER, 'tags' TEXT, 'topic' TEXT, 'isPraise' INTEGER, 'topicId' INTEGER, 'userId' INTEGER, 'id' INTEGER" +
                    ", 'type' INTEGER, 'name' TEXT, 'long' REAL, 'lat' REAL, PRIMARY KEY('id')) ")
            // musicFilePath defaults to '' so rows can be inserted without it while staying NOT
            // NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS  'temporary_video_tb' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "'userId' INTEGER NOT NULL," +
                    "'fileHex' TEXT NOT NULL," +
                    "'musicFilePath' TEXT NOT NULL default '' ," +
                    "'videoName' TEXT NOT NULL)  ")
            // NOT NULL with a default lets SQLite fill existing rows with 0 when it adds the
            // column.
            database.execSQL("alter table local_video_tb  add column state Integer NOT NULL  default 0")

        }
    }

    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //进行一些数据库的表结构发生变更的处理
            database.execSQL("alter table feeds_cache  add column ipAddress TEXT NULL")

        }
    }

    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //进行一些数据库的表结构发生变更的处理
            database.execSQL("drop table feeds_cache")
            database.execSQL("drop table todo_list_tb")

        }
    }

    fun saveTodo(todoEntity: TodoEntity, onResult: () -> Unit){
    }

    fun loadTodosForDay(onResult: (List<TodoEntity>) -> Unit){
    }

    fun loadTodosForWeek(onResult: (List<TodoEntity>) -> Unit){
    }

    fun loadTodosForMonth(onResult: (List<TodoEntity>) -> Unit){
    }

    fun loadTodosForYear(onResult: (List<TodoEntity>) -> Unit){
    }

    fun loadHomeTopic(result: ((HomeTopicResp) -> Unit)){
    }

    fun updateCommentPraise(comment: Int,praise:Int,isPraise:Boolean,id:Int){
    }

    fun cacheFeeds(feeds:List<FeedsDetailResp>){
    }

    @Deprecated(message = "")
    fun updateTodoLegacy(todoEntity: TodoEntity, onResult: () -> Unit){
    }

    fun loadTodosAll(onResult: (List<TodoEntity>) -> Unit){
    }

    @Deprecated(message = "")
    fun insertTodoLegacy(todoEntity: TodoEntity,
                                 onResult: () -> Unit){
    }

}
