/*
 * Converts epoch milliseconds to text and back with SimpleDateFormat. Each thread keeps one cached
 * formatter and resets its pattern on every call, so threads never share a formatter. A parse
 * failure returns -1 instead of throwing.
 */
package t.ext

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss"
/**
 * Holds one SimpleDateFormat per thread, because SimpleDateFormat is not thread-safe. Its locale
 * is the default at the moment it is first created on that thread.
 */
private val formatCache = ThreadLocal<SimpleDateFormat>()
private fun cachedFormat(pattern: String): SimpleDateFormat { // 缓存 format，避免每次格式化都重新创建
    var format = formatCache.get()
    if (format == null) {
        format = SimpleDateFormat(pattern, Locale.getDefault())
        formatCache.set(format)
    } else {
        // Because the pattern is re-applied on each call, a formatter returned earlier changes if
        // the same thread asks for another pattern before using it.
        format.applyPattern(pattern)
    }
    return format
}

fun Long.formatMillis(pattern: String = DEFAULT_PATTERN): String {
    return formatMillisWith(cachedFormat(pattern))
}

fun String.toMillis(pattern: String = DEFAULT_PATTERN): Long {
    return toMillisWith(cachedFormat(pattern))
}

/**
 * -1 cannot be told apart from a real time one millisecond before the epoch.
 */
private fun parseTime(time: String, format: DateFormat): Long {
    return try {
        format.parse(time).time
    } catch (e: ParseException) {
        e.printStackTrace()
        -1L
    }
}

fun Long.formatMillisWith(format: DateFormat = defaultFormat()): String {
    return format.format(Date(this))
}

fun String.toMillisWith(format: DateFormat = defaultFormat()): Long {
    return parseTime(this, format)
}

private fun defaultFormat(): SimpleDateFormat {
    return cachedFormat(DEFAULT_PATTERN)
}
