package com.solnevik.schedule.beans.common

/**
 * <p> 换装按钮状态</p>
 */
data class DressStoreBtnStatus(var clearViewVisibility: Int, var saveViewVisibility: Int)
