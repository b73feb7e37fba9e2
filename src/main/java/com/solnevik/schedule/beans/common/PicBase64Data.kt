/*
 * Wraps a single image string in dataUrl, with no checks on its content.
 */
package com.solnevik.schedule.beans.common

class PicBase64Data(val dataUrl: String)
