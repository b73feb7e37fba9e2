package com.solnevik.schedule.widgets.itemDecoration

import android.content.res.Resources
import com.solnevik.schedule.widgets.GridSpaceItemDecoration

/**
 * The challenge reward grid when rewards are doubled: two columns, as far apart as the usual
 * three.
 */
open class DoubleRewardItemDecoration :
    GridSpaceItemDecoration(2, 0, (29 * Resources.getSystem().displayMetrics.density).toInt())
