/*
 * Wraps a SparseArray mapping integer keys to mutable lists of integers.
 */
package com.solnevik.schedule.beans.resp

import android.util.SparseArray

data class Test(
    val mud:SparseArray<MutableList<Int>>
)
