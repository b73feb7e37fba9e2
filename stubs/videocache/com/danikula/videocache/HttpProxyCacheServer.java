// Stand-in for AndroidVideoCache (com.danikula:videocache, not served here). Instead of a local proxy server it
// keeps whole copies: proxyUrl gives a file:// URL for a video already cached, and otherwise starts caching it in
// the background and gives the original URL. Only the newest maxCacheFilesCount files are kept.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike the library, whose builder defaults to a 512 MB total-size limit, this stub keeps any
 * number of files unless maxCacheFilesCount is set. The library serves a video through its local
 * proxy while caching it, but here the first request plays from the network. A failed download
 * deletes its partial file, and a later proxyUrl call tries again.
 */
public class HttpProxyCacheServer {
    private final File cacheDir;
    private final int maxCacheFilesCount;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> pending = new HashSet<>();

    private HttpProxyCacheServer(File cacheDir, int maxCacheFilesCount) {
        this.cacheDir = cacheDir;
        this.maxCacheFilesCount = maxCacheFilesCount;
    }

    public String getProxyUrl(String url) {
        return proxyUrl(url);
    }

    public String proxyUrl(String url) {
        if (url == null || !url.startsWith("http")) {
            return url;
        }
        File cached = new File(cacheDir, name(url));
        if (cached.isFile()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        synchronized (pending) {
            if (pending.add(url)) {
                executor.execute(() -> download(url, cached));
            }
        }
        return url;
    }

    public boolean isCached(String url) {
        return url != null && new File(cacheDir, name(url)).isFile();
    }

    private void download(String url, File target) {
        File part = new File(target.getPath() + ".download");
        try {
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                return;
            }
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            if (part.renameTo(target)) {
                trim();
            }
        } catch (Exception e) {
            part.delete();
        } finally {
            synchronized (pending) {
                pending.remove(url);
            }
        }
    }

    private void trim() {
        File[] files = cacheDir.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null || files.length <= maxCacheFilesCount) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        for (int i = maxCacheFilesCount; i < files.length; i++) {
            files[i].delete();
        }
    }

    private static String name(String url) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            String path = Uri.parse(url).getLastPathSegment();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            return sb + (dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private File cacheDir;
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheDir = file;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDir, maxCacheFilesCount);
        }
    }
}
