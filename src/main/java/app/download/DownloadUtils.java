/*
 * Starts an okdownload task for an http or https URL, saving into a per-URL folder under the app
 * cache, and reports the outcome through a DownloadCallback. Visible downloads use a
 * DownloadNotification subclass that also registers a receiver so that dismissing the notification
 * cancels the task, matched by a random id stored as the task tag; silent downloads only report
 * the result. installApk opens a package file with the system installer.
 */
package app.download;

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
import com.solnevik.schedule.App;

import java.io.File;
import java.security.MessageDigest;
import java.util.Random;

import app.push.LogUtil;
import com.blankj.utilcode.util.PathUtils;
import app.push.ToastHelper;
import com.liulishuo.okdownload.DownloadTask;

public class DownloadUtils {

    private static char[] HEX_DIGITS = {};
    public static final String CANCEL_ACTION = "cancelDownload";


    /**
     * Each call registers a new receiver, so call it once per task start.
     */
    public static void listenForCancel(DownloadTask task) {
        registerCancelReceiver(task);
    }

    public static void notifyResult(DownloadTask task, com.liulishuo.okdownload.core.cause.EndCause cause, Exception realCause, DownloadCallback callback) {
        dispatchResult(task, cause, realCause, callback);
    }

    /**
     * Empty or null input, and any exception while hashing, yield an empty string.
     */
    public static final String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(str.getBytes("utf-8"));
            return toHex(md.digest());
        } catch (Throwable e) {
        }
        return "";
    }

    public static String fileNameFromUrl(String url) {
        String filename = url;
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            filename = url.substring(url.lastIndexOf("/"));
            if (filename.contains("?")) {
                filename = filename.substring(0, filename.indexOf("?"));
            }
        }
        return filename;
    }


    /**
     * Only a COMPLETED end whose file exists counts as success; every other cause, and a completed
     * task with a missing file, goes to onFailure. The callback has no null check, so callers must
     * supply one.
     */
    private static void dispatchResult(@NonNull DownloadTask task, @NonNull com.liulishuo.okdownload.core.cause.EndCause cause, @Nullable Exception realCause, DownloadCallback callback) {
        if (com.liulishuo.okdownload.core.cause.EndCause.COMPLETED == cause) {
            File file = task.getFile();
            if (null != file && file.exists()) {
                callback.onSuccess(file);
            } else {
                callback.onFailure(new Exception(""));
            }
        } else if (com.liulishuo.okdownload.core.cause.EndCause.CANCELED == cause) {
            callback.onFailure(new Exception(""));
        } else if (com.liulishuo.okdownload.core.cause.EndCause.SAME_TASK_BUSY == cause) {
            callback.onFailure(new Exception(""));
        } else if (com.liulishuo.okdownload.core.cause.EndCause.PRE_ALLOCATE_FAILED == cause) {
            callback.onFailure(new Exception(""));
        } else {
            callback.onFailure(new Exception(""));
        }
    }

    /**
     * 将字节数组转换成16进制字符串
     */
    public static String toHex(byte[] b) {
        if (b == null || b.length <= 0) {
            return "";
        }
        // Each byte fills two chars, high nibble first: 0x3A uses indexes 3 and 10, so n bytes
        // give 2n chars.
        int len = b.length, j = 0;
        char[] out = new char[len * 2];
        for (int i = 0; i < len; i++) {
            out[j++] = HEX_DIGITS[(0xF0 & b[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & b[i]];
        }
        return new String(out);
    }

    public static void installApk(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Starting an activity from a context that is not an activity requires NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!apk.exists()) {
                return;
            }
            Uri uri;
            // From Android N, file URIs exposed to other apps are rejected, so the file goes
            // through the app's FileProvider with a read grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(App.Companion.getApp(), App.Companion.getApp().getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            App.Companion.getApp().startActivity(intent);
        } catch (final Throwable e) {
            Log.e("dlutil", e.getMessage());
        }
    }


    private static void registerCancelReceiver(final DownloadTask task) {
        IntentFilter filter = new IntentFilter(CANCEL_ACTION);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregisters on the first cancel broadcast even if it names another task, so each
                // receiver handles one broadcast.
                context.unregisterReceiver(this);
                if (task != null) {
                    int id = intent.getIntExtra("", -1);
                    Object tag = task.getTag();
                    // A missing extra reads as -1, which matches none of the 0 to 1023 ids that
                    // download assigns.
                    if (tag instanceof Integer && id == (int) tag) {
                        task.cancel();
                    }
                }
            }
        };
        App.Companion.getApp().registerReceiver(receiver, filter);
    }

    public static String getDownloadPath(String url) {
        // The hash names a folder per URL; the file name inside it is given separately to the task
        // builder.
        String cacheDir = PathUtils.getInternalAppCachePath() + "/download";
        return new File(cacheDir, md5(url)).getAbsolutePath();
    }

    public static void download(Context context, String url, String title, boolean showToast, DownloadCallback callback) {
        // Empty, non-http(s) and offline requests return without invoking the callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            if (showToast) {
                ToastHelper.INSTANCE.showLongToast("");
            }
            return;
        }
        String filename = DownloadUtils.fileNameFromUrl(url).replace("/", "");
        if (TextUtils.isEmpty(title)) {
            title = filename;
        }
        // Progress callbacks are spaced at least 30 ms apart, and passing false makes an already
        // finished file download again instead of ending at once.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, DownloadUtils.getDownloadPath(url), filename)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setConnectionCount(1);
        }
        final DownloadTask task = builder.build();
        // The random id in 0 to 1023 is both the notification id and the task tag the cancel
        // receiver matches.
        int notificationId = new Random().nextInt(1024);
        task.setTag(notificationId);
        // showToast picks the listener: a notification with cancel support and toasts, or a silent
        // DownloadListener2 that only forwards the result.
        task.enqueue(showToast ? new DownloadNotification(context) {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model info) {
                // Registered before the notification is posted, so its dismiss broadcast is
                // already heard.
                listenForCancel(task);
                super.taskStart(task, info);
                LogUtil.instance.logAlertWithTag("super.taskStart", "文件下载完成");
                if (showToast) {
                    ToastHelper.INSTANCE.showLongToast("");
                }
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull com.liulishuo.okdownload.core.cause.EndCause cause, @Nullable Exception realCause, @NonNull com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model info) {
                // The superclass removes the notification before the callback learns the outcome.
                super.taskEnd(task, cause, realCause, info);

                LogUtil.instance.logAlertWithTag("super.taskEnd", "文件下载完成");
                notifyResult(task, cause, realCause, callback);
                if (com.liulishuo.okdownload.core.cause.EndCause.COMPLETED == cause) {
                    LogUtil.instance.logAlertWithTag("文件下载完成", "文件下载完成");
                } else {
                    if (showToast) {
                        if (com.liulishuo.okdownload.core.cause.EndCause.CANCELED == cause) {
                            ToastHelper.INSTANCE.showLongToast("");
                        } else if (com.liulishuo.okdownload.core.cause.EndCause.SAME_TASK_BUSY == cause) {
                            ToastHelper.INSTANCE.showLongToast("");
                        } else if (com.liulishuo.okdownload.core.cause.EndCause.PRE_ALLOCATE_FAILED == cause) {
                            ToastHelper.INSTANCE.showLongToast("");
                        } else {
                            ToastHelper.INSTANCE.showLongToast("");
                        }
                    }
                }
            }
        }.setTitle(title).setNotificationId(notificationId) : new com.liulishuo.okdownload.core.listener.DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull com.liulishuo.okdownload.core.cause.EndCause cause, @Nullable Exception realCause) {
                notifyResult(task, cause, realCause, callback);
            }
        });
    }
}
