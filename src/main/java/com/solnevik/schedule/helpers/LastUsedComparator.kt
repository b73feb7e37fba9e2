/*
 * Sorts UsageStats by lastTimeUsed in descending order, so the most recently used app comes first.
 */
package com.solnevik.schedule.helpers

import android.app.usage.UsageStats

/**
 * 获取最新启动的一个APP应用
 *
 */
class LastUsedComparator : Comparator<UsageStats> {
    override fun compare(lhs: UsageStats, rhs: UsageStats): Int {
        return compareValues(rhs.lastTimeUsed, lhs.lastTimeUsed)
    }
}
