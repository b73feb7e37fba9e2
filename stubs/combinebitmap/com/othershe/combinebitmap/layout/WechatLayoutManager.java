// Stand-in for CombineBitmap (com.othershe:combinebitmap, not served here): WeChat's group-avatar grid, up to nine
// tiles in rows of one to three, rows centred, the top row filled last.
package com.othershe.combinebitmap.layout;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class WechatLayoutManager {
    /** Tile rectangles for count tiles (at most 9) in a size x size square with gap pixels between and around. */
    public List<Rect> layout(int size, int gap, int count) {
        int n = Math.max(1, Math.min(9, count));
        int columns = n == 1 ? 1 : n <= 4 ? 2 : 3;
        int rows = (n + columns - 1) / columns;
        int tile = (size - (columns + 1) * gap) / columns;
        int top = (size - rows * tile - (rows - 1) * gap) / 2;
        List<Rect> out = new ArrayList<>();
        int firstRow = n - (rows - 1) * columns;
        int index = 0;
        for (int r = 0; r < rows; r++) {
            int inRow = r == 0 ? firstRow : columns;
            int left = (size - inRow * tile - (inRow - 1) * gap) / 2;
            for (int c = 0; c < inRow && index < n; c++, index++) {
                int x = left + c * (tile + gap);
                int y = top + r * (tile + gap);
                out.add(new Rect(x, y, x + tile, y + tile));
            }
        }
        return out;
    }
}
