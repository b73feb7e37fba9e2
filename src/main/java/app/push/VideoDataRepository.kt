/*
 * Wraps DataBaseHelper.instance for two sets of video records: local videos tracked by a hex
 * string with a state flag, and temporary processed videos paired with a music path. Writes that
 * take a File are skipped when the file does not exist, and reads turn a null query result into
 * empty lists.
 */
package app.push

import com.solnevik.schedule.beans.VideoFileHexBean
import com.solnevik.schedule.beans.database.TemporaryVideoEntity
import com.solnevik.schedule.helpers.room.DataBaseHelper
import java.io.File

class VideoDataRepository {
    /**
     * 将本地已删除的视频移动至回收站
     */
    fun deleteFile(file: File) {
        if (file.exists()) {
            DataBaseHelper.instance.insertLocalVideo(file)
        }
    }

    /**
     * 保存加工好的临时视频文件
     */
    fun attachMusic(file: File, musicPath: String) {
        if (file.exists()) {
            DataBaseHelper.instance.insertTemporaryVideo(file, musicPath)
        }
    }

    /**
     * 清空临时存储的视频文件
     */
    fun clearAll() {
        DataBaseHelper.instance.clearTemporaryVideos()
    }

    /**
     * 移除本地视频的删除状态
     */
    fun removeByHex(hex: String) {
        // Removes the record by hex alone, without checking whether any file exists.
        DataBaseHelper.instance.deleteLocalVideo(hex)
    }

    /**
     * 清空本地已删除的视频文件
     */
    fun clearLocal() {
        DataBaseHelper.instance.deleteAllLocalVideos()
    }

    /**
     * 获取本地视频的哈希值以及视频的删除状态
     */
    val videoFileHexes: VideoFileHexBean
        get() {
            val localVideoEntities = DataBaseHelper.instance.getLocalVideos()
            val file: MutableList<String> = mutableListOf()
            val fileRemoved: MutableList<String> = mutableListOf()
            localVideoEntities?.forEach {
                // State 0 counts as a present file; every other state value is placed in
                // fileRemoved.
                if (it.state == 0) {
                    file.add(it.fileHex)
                }else {
                    fileRemoved.add(it.fileHex)
                }
            }
            return VideoFileHexBean(file,fileRemoved)
        }

    /**
     * 获取加工过的临时视频名字及文件
     */
    fun getTemporaryVideos(): List<TemporaryVideoEntity> {
        val temporaryVideoEntities = DataBaseHelper.instance.getTemporaryVideos()
        val list: MutableList<TemporaryVideoEntity> = mutableListOf()
        // Copying into a new list returns an empty list, not null, when the query yields null.
        temporaryVideoEntities?.forEach {
            list.add(it)
        }
        return list
    }

    /**
     * 替换新文件的hex
     */
    fun replaceHex(file: File, oldHex :String) {
        if (file.exists()){
            DataBaseHelper.instance.updateLocalVideoHex(file, oldHex)
        }
    }
}
