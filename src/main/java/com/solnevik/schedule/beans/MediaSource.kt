/*
 * Holds a media URL with a width and height, and is Serializable so it can go into a Bundle.
 */
package com.solnevik.schedule.beans

import java.io.Serializable

data class MediaSource(val url: String, val width: Int, val height: Int) : Serializable
