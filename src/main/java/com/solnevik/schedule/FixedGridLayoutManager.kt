package com.solnevik.schedule

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The seats of a study room: always three to a row (each seat is a third of the screen wide).
 * The grid needs no context, so none is passed.
 */
class FixedGridLayoutManager : GridLayoutManager(null, COLUMNS) {
    private companion object {
        const val COLUMNS = 3
    }
}
