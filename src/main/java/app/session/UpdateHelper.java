/*
 * Static helpers for checking, presenting and installing app updates. checkUpdate sends an update
 * request through the forum API client with a result callback. installApk launches the system
 * installer through a FileProvider URI. Without install permission, it instead stores the APK path
 * in pendingApkPath and opens the unknown-sources settings, and installPendingApk later retries.
 * Each UI entry point first confirms the activity is neither finishing nor destroyed.
 */
package app.session;

import okhttp3.Call;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.upload.ForumClient;
import app.upload.ApiClient;
import app.upload.SailboatApi;

import app.appversions.AppActionCallback;

import app.base.BaseActivity;

import app.sheet.ConfirmDialog;

import app.camera.dispatch.AuthRequest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class UpdateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final OkHttpClient httpClient;

    public static boolean checkingUpdate;

    public static String lastMessage = "";
    public static String pendingApkPath = "";

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.followSslRedirects(true);
        httpClient = builder.build();
    }

    /**
     * Deletes depth-first, removing children before their directory, because a non-empty directory
     * cannot be deleted. A null from listFiles is skipped, and the results of delete are ignored.
     */
    public static void deleteRecursively(File target) {
        if (target == null || !target.exists()) {
            return;
        }
        if (target.isDirectory()) {
            File[] files = target.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteRecursively(file);
                }
            }
        }
        target.delete();
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Resumes an install that installApk deferred. If the file is gone, the path is cleared; if
     * permission is still missing, the path is kept for a later try.
     */
    public static void installPendingApk(BaseActivity activity) {
        if (!isActivityAlive(activity) || TextUtils.isEmpty(pendingApkPath)) {
            return;
        }
        File apk = new File(pendingApkPath);
        if (!apk.exists()) {
            pendingApkPath = "";
            return;
        }
        if (activity.getPackageManager().canRequestPackageInstalls()) {
            installApk(activity, apk);
        }
    }

    public static void checkUpdate(Activity activity, boolean manual) {
        checkingUpdate = true;
        ForumClient api = ForumClient.getInstance();
        AppActionCallback callback = new AppActionCallback(activity, manual, (byte) 2);
        ApiClient forumClient = ((SailboatApi) api.client).apiClient;
        // Any exception while building or enqueueing the request goes to the same callback through
        // deliverError, with a check-failed prefix on the message.
        try {
            Request request = ApiClient.buildRequest(UpdateEndpoints.checkUpdate);
            OkHttpClient client = forumClient.client;
            forumClient.requestData(client.newCall(request), callback);
        } catch (Exception e) {
            forumClient.deliverError(callback, "检查更新失败: " + e.getMessage());
        }
    }

    public static void showDialog(Activity activity, String title, String message) {
        if (!isActivityAlive(activity)) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.title = title;
        // A null or empty message is replaced with a retry-later text. The only button has no
        // listener, so it just dismisses the dialog.
        dialog.message = TextUtils.isEmpty(message) ? "请稍后重试" : message;
        dialog.positiveText = "确定";
        dialog.positiveListener = null;
        dialog.show();
    }

    public static void installApk(Activity activity, File apkFile) {
        // Invalid input also clears any pending path, so installPendingApk will not retry it.
        if (!isActivityAlive(activity) || apkFile == null || !apkFile.exists()) {
            pendingApkPath = "";
            return;
        }
        if (!activity.getPackageManager().canRequestPackageInstalls()) {
            // The path is stored before settings open so installPendingApk can continue after the
            // user comes back.
            pendingApkPath = apkFile.getAbsolutePath();
            Toast.makeText(activity, "请允许安装未知应用，返回后会继续安装", Toast.LENGTH_LONG).show();
            Intent settings = new Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + activity.getPackageName())
            );
            try {
                activity.startActivity(settings);
            } catch (Exception e) {
                showDialog(activity, "授权失败", "无法打开安装权限设置：" + e.getMessage());
            }
            return;
        }
        pendingApkPath = "";
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // or getUriForFile throws. The read grant lets the installer open the content URI.
        Uri apkUri = FileProvider.getUriForFile(
                activity,
                activity.getPackageName() + ".fileprovider",
                apkFile
        );
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(install);
        } catch (Exception e) {
            showDialog(activity, "安装失败", "无法打开安装器：" + e.getMessage());
        }
    }

    /**
     * Divides by 1024 up to GB, with no decimals for bytes and one decimal for larger units.
     * Examples: 500 gives "500 B", 1536 gives "1.5 KB", and larger sizes stay in GB. The fixed
     * locale makes the output independent of the device locale.
     */
    public static String formatSize(long bytes) {
        if (bytes <= 0) {
            return "0 B";
        }
        double value = bytes;
        String[] units = {"B", "KB", "MB", "GB"};
        int unitIndex = 0;
        while (value >= 1024 && unitIndex < units.length - 1) {
            value /= 1024;
            unitIndex++;
        }
        return String.format(Locale.CHINA, unitIndex == 0 ? "%.0f %s" : "%.1f %s", value, units[unitIndex]);
    }
}
