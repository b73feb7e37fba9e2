package com.solnevik.schedule.widgets.itemDecoration

import com.solnevik.schedule.widgets.GridSpaceItemDecoration

/**
 * The notebooks' grid: [spanCount] columns [space] apart, rows [space] apart.
 */
open class GridNoteItemDecoration(spanCount: Int, space: Int) :
    GridSpaceItemDecoration(spanCount, space, space)
