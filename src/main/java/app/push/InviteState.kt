package app.push

import com.solnevik.schedule.beans.resp.homeLink.TeamWork
import com.solnevik.schedule.im_lib.helper.MessageSendHelper

/**
 * 邀请信息处理类
 */
class InviteState {

    // 邀请学习小组
    var teamWork: TeamWork? = null

    // 打开命令
    var command: String = ""

    // 处理过的消息
    var text: String = ""


    /**
     * One lazily created shared instance, so teamWork, command and text set by any caller are seen
     * by all others.
     */
    companion object {

        /**
         * 获取单例的实例
         * @return [InviteState]
         */
        fun getInstance(): InviteState = instante

        fun getInstanceLazy(): InviteState = instante

        @get:JvmName("instanceValue") val instance: InviteState get() = instante


        /**
         * 懒加载的单例
         */
        private val instante: InviteState by lazy { InviteState() }

    }


    /**
     * 清除学习小组
     */
    fun clearTeamWork() {
        teamWork = null
    }


    /**
     * 给命令消息不为空时发送命令
     */
    fun sendCommand() {
        // Leaves command set, so each later call sends it again.
        if (command.isNotEmpty()) {
            MessageSendHelper.senCmd(command)
        }
    }


    /**
     * 给命令消息不为空时发送命令并且清空命令
     */
    fun sendAndClearCommand() {
        // Empties command after sending, so it goes out only once.
        if (command.isNotEmpty()) {
            MessageSendHelper.senCmd(command)
            command = ""
        }
    }


}
