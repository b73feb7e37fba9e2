/*
 * Downloads files over http or https with OkDownload into app-private storage and reports each
 * outcome to a DLlistener. startDownload checks the URL and network, names the file after the
 * URL's last path segment, and enqueues the task. It uses either a NotificationListener that shows
 * progress and toasts, or a silent listener; both end in handleResult. With the notification, a
 * broadcast receiver lets its dismissal cancel the matching task. installApk opens a downloaded
 * APK in the system installer.
 */
package com.solnevik.schedule.helpers.dl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.solnevik.schedule.App;
import com.solnevik.schedule.helpers.CameraHelper;
import app.push.ToastHelper;

import java.io.File;
import java.security.MessageDigest;
import java.util.Random;

public class DLUtil {

    /**
     * Broadcast action sent by the notification's deleteIntent and listened for by listenerCancel.
     */
    public static final String ACTION = "cancelDownload";
    private static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Each URL gets its own directory under download, named by the URL's MD5, so equal file names
     * from different URLs do not collide.
     */
    public static String obtainPath(String url) {
        String parentPath = CameraHelper.getCacheFilePath("download");
        return new File(parentPath, encode(url)).getAbsolutePath();
    }

    /**
     * The result keeps the leading slash and drops the query, so a/b/app.apk?v=2 gives /app.apk.
     * Empty input, or input without a slash, comes back unchanged.
     */
    public static String getFileNameFromUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            url = url.substring(url.lastIndexOf("/"));
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
        }
        return url;
    }

    /**
     * Invalid URLs and a missing network return without calling the listener. Only the network
     * case toasts, and only when showNotify is set.
     */
    public static void startDownload(Context context, String url, String title, boolean showNotify, DLlistener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            if (showNotify) {
                ToastHelper.INSTANCE.show("无网络连接");
            }
            return;
        }

        String fileName = getFileNameFromUrl(url).replace("/", "");
        if (TextUtils.isEmpty(title)) {
            title = fileName;
        }
        // A file already completed is downloaded again rather than passed, and progress callbacks
        // come at most every 30 ms.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, obtainPath(url), fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false);
        DownloadTask downloadTask = builder.build();
        // The random id in 0 to 1023 is the task tag. In the notification branch it is also the
        // notification id and the cancel request code that listenerCancel matches.
        int id = new Random().nextInt(1024);
        downloadTask.setTag(id);
        downloadTask.enqueue(showNotify ? new NotificationListener(context) {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                // The receiver is registered before super posts the notification, so a dismissal
                // after it appears reaches it.
                listenerCancel(task);
                super.taskStart(task, model);
                if (showNotify) {
                    ToastHelper.INSTANCE.show("请稍候,即将为您下载...");
                }
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception e, @NonNull Listener1Assist.Listener1Model model) {
                super.taskEnd(task, cause, e, model);
                handleResult(task, cause, e, listener);
                if (EndCause.COMPLETED == cause) {
                    task.getFile();
                } else if (showNotify) {
                    if (EndCause.CANCELED == cause) {
                        ToastHelper.INSTANCE.show("下载取消");
                    } else if (EndCause.SAME_TASK_BUSY == cause) {
                        ToastHelper.INSTANCE.show("文件下载中");
                    } else if (EndCause.PRE_ALLOCATE_FAILED == cause) {
                        ToastHelper.INSTANCE.show("文件创建失败，请检查磁盘空间");
                    } else {
                        ToastHelper.INSTANCE.show("下载失败");
                    }
                }
            }
        }.title(title).id(id) : new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception e) {
                handleResult(task, cause, e, listener);
            }
        });
    }

    /**
     * Only a completed task whose file exists counts as success; every other cause gets an
     * exception whose message names it. listener must not be null.
     */
    private static void handleResult(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception e, DLlistener listener) {
        if (EndCause.COMPLETED == cause) {
            File file = task.getFile();
            if (file != null && file.exists()) {
                listener.onSuccess(file);
            } else {
                listener.onErr(new Exception("文件不存在"));
            }
        } else if (EndCause.CANCELED == cause) {
            listener.onErr(new Exception("下载取消"));
        } else if (EndCause.SAME_TASK_BUSY == cause) {
            listener.onErr(new Exception("文件下载中"));
        } else if (EndCause.PRE_ALLOCATE_FAILED == cause) {
            listener.onErr(new Exception("文件创建失败，请检查磁盘空间"));
        } else {
            listener.onErr(new Exception("下载失败"));
        }
    }

    /**
     * Registered on the application context. It unregisters itself on the first ACTION broadcast,
     * whichever id that carries, and cancels only when the id extra equals the task's Integer tag.
     */
    private static void listenerCancel(DownloadTask task) {
        IntentFilter filter = new IntentFilter(ACTION);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.unregisterReceiver(this);
                if (task != null) {
                    int id = intent.getIntExtra("id", -1);
                    Object tag = task.getTag();
                    if (tag instanceof Integer && id == (int) tag) {
                        task.cancel();
                    }
                }
            }
        };
        App.Companion.get().registerReceiver(receiver, filter);
    }

    public static void installApk(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The new-task flag is needed because the installer is started from the application
            // context, not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!apk.exists()) {
                return;
            }
            Uri data;
            // From Android N the APK goes through a FileProvider content uri with a read grant. A
            // missing file returns silently, and any failure is only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(App.Companion.get(), App.Companion.get().getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.fromFile(apk);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            App.Companion.get().startActivity(intent);
        } catch (Throwable e) {
            Log.e("dlutil", e.getMessage());
        }
    }

    /**
     * 获取字符串的md5值
     *
     * @param string 原字符串
     * @return md5
     */
    public static final String encode(String string) {
        // Returns 32 lowercase hex characters for the UTF-8 bytes, or an empty string for empty
        // input or any failure.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes("utf-8"));
            return hexString(md5.digest());
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * 获取数的16进制数值
     */
    public static String hexString(byte[] digest) {
        if (digest == null || digest.length <= 0) {
            return "";
        }

        final int len = digest.length;
        // 长度加倍
        char ret[] = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // The byte is sign-extended before the shift, so the mask is needed: byte 0xAF (-81)
            // gives a, then f.
            ret[j++] = HEX_DIGITS[digest[i] >>> 4 & 0x0f];
            ret[j++] = HEX_DIGITS[digest[i] & 0x0f];
        }
        return new String(ret);
    }
}
