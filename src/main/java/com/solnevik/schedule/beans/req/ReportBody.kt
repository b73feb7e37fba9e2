/*
 * Report payload whose phoneModel defaults to the Android release, device and model as text.
 */
package com.solnevik.schedule.beans.req

import android.os.Build

data class ReportBody(val content:String,val phoneModel:String ="androidVer=${Build.VERSION.RELEASE},device=${Build.DEVICE},model=${Build.MODEL}")
