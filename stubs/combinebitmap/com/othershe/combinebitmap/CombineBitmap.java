// Stand-in for CombineBitmap (com.othershe:combinebitmap, not served here): loads the images (through Glide) off
// the main thread and draws them into one square group avatar; a failed image draws the placeholder.
package com.othershe.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;

import java.util.List;
import java.util.concurrent.Executors;

public final class CombineBitmap {
    private CombineBitmap() {
    }

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private WechatLayoutManager layoutManager = new WechatLayoutManager();
        private int size = 100;
        private int gap;
        private int gapColor;
        private int placeholder;
        private String[] urls = new String[0];
        private OnProgressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setLayoutManager(WechatLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        /** Side of the result, in dp. */
        public Builder setSize(int sizeDp) {
            size = sizeDp;
            return this;
        }

        /** Gap between tiles, in dp. */
        public Builder setGap(int gapDp) {
            gap = gapDp;
            return this;
        }

        public Builder setGapColor(int color) {
            gapColor = color;
            return this;
        }

        public Builder setPlaceholder(int drawableRes) {
            placeholder = drawableRes;
            return this;
        }

        public Builder setUrls(String... urls) {
            this.urls = urls;
            return this;
        }

        public Builder setOnProgressListener(OnProgressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Without a listener the combined bitmap is made and then dropped, because this stub has
         * no setImageView, which the library's builder uses to show the result.
         */
        public void build() {
            Handler main = new Handler(Looper.getMainLooper());
            OnProgressListener l = listener;
            if (l != null) {
                l.onStart();
            }
            Executors.newSingleThreadExecutor().execute(() -> {
                Bitmap result = combine();
                if (l != null) {
                    main.post(() -> l.onComplete(result));
                }
            });
        }

        private Bitmap combine() {
            float density = context.getResources().getDisplayMetrics().density;
            int px = Math.max(1, (int) (size * density));
            int gapPx = (int) (gap * density);
            Bitmap out = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.drawColor(gapColor);
            List<Rect> tiles = layoutManager.layout(px, gapPx, urls.length);
            for (int i = 0; i < tiles.size(); i++) {
                Rect r = tiles.get(i);
                Bitmap b = load(urls[i], r.width());
                if (b != null) {
                    canvas.drawBitmap(b, null, r, null);
                }
            }
            return out;
        }

        private Bitmap load(String url, int side) {
            try {
                return Glide.with(context).asBitmap().load(url).centerCrop().submit(side, side).get();
            } catch (Exception e) {
                return placeholder == 0 ? null : BitmapFactory.decodeResource(context.getResources(), placeholder);
            }
        }
    }
}
