/*
 * Supplies the fixed lesson row height, 90 dp converted to pixels through AutoSizeUtils.
 */
package com.solnevik.schedule.configs

import android.content.Context
import me.jessyan.autosize.utils.AutoSizeUtils

object LessonConfig {
    fun getLessonHeight(context: Context):Int{
        return AutoSizeUtils.dp2px(context,90f)
    }
}
