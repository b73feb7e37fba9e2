/*
 * Holds an image string together with its integer width and height.
 */
package com.solnevik.schedule.beans.req

data class Preview(val height: Int,val image: String,val width: Int)
