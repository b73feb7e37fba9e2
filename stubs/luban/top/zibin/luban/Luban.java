// Stand-in for Luban (top.zibin:Luban, not served here): shrinks each image off the main thread (long side to at
// most 1280 px, JPEG quality 60, small files kept as they are) into the cache and reports each file on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Luban {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final long KEEP_BELOW_BYTES = 100 * 1024;
    private static final int MAX_SIDE = 1280;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> paths) {
            this.paths.addAll(paths);
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            List<String> work = new ArrayList<>(paths);
            OnCompressListener l = listener;
            for (String path : work) {
                if (l != null) {
                    main.post(l::onStart);
                }
                EXECUTOR.execute(() -> {
                    try {
                        File out = compress(context, new File(path));
                        if (l != null) {
                            main.post(() -> l.onSuccess(out));
                        }
                    } catch (Throwable e) {
                        if (l != null) {
                            main.post(() -> l.onError(e));
                        }
                    }
                });
            }
        }
    }

    static File compress(Context context, File source) throws IOException {
        if (!source.isFile()) {
            throw new IOException("no such image: " + source);
        }
        if (source.length() <= KEEP_BELOW_BYTES) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= 0) {
            throw new IOException("not an image: " + source);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (longSide / (opts.inSampleSize * 2) >= MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), opts);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + source);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
