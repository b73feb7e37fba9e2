package com.solnevik.schedule

import org.android.agoo.mezu.MeizuPushReceiver

/**
 * Desc: 魅族推送自定义接收器
 */
class MeizuTestReceiver : MeizuPushReceiver()
