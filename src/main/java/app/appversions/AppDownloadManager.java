/*
 * Tracks app package downloads by version id and drives their installation. Each download's state
 * lives in the shared tasks map and is mirrored in one SharedPreferences file under per-id keys,
 * so task() can rebuild it after a restart. startDownload validates the request, stores a record
 * and a CONNECTING state, then hands the transfer to AppDownloadService. Pause and cancel requests
 * for running downloads also go to that service. Once a package is READY, install records an
 * attempt and opens the system installer, and checkInstalledPackages later checks that attempt
 * against the installed package to mark it INSTALLED.
 */
package app.appversions;

import app.collections.Collections3;
import app.collections.ListUtils;

import app.galaxy.ui.TaskRunner;

import okhttp3.HttpUrl;

import app.lang.Equality;


import app.strings.Numbers;
import app.text.Strings;

import app.ui2.MathUtils;

import app.ui3.ListFactory;

import app.ui3.PackageVersions;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.talverex.sailboat.Activity.community.apps.AppDownloadService;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppDownloadManager {
    public static final AppDownloadManager INSTANCE = new AppDownloadManager();
    /**
     * Per-id keys in this file use the prefixes record_, size_, stage_, install_, attempt_ and
     * package_; icon_board_ keys are keyed by board id.
     */
    static final String PREFS_NAME = "app_package_downloads";
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    /**
     * Every state change made through updateTask is posted here, so that work runs on the main
     * thread whichever thread changed the state.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * In-memory cache of download states keyed by version id, shared by the service-facing methods
     * and read without locking.
     */
    public static final ConcurrentHashMap<Long, DownloadState2> tasks = new ConcurrentHashMap<>();

    // Sorted, comma-separated SHA-256 hex digests of the package's signing certificates.
    public static String signatureHash(PackageInfo info) {
        try {
            Signature[] signatures = info.signatures;
            if (signatures == null) {
                signatures = new Signature[0];
            }
            ArrayList<String> list = new ArrayList<>(signatures.length);
            for (Signature signature : signatures) {
                // Each certificate is hashed separately, so the result has one digest per signer,
                // and sorting before joining makes it independent of certificate order.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                StringBuilder builder = new StringBuilder();
                builder.append("");
                int count = 0;
                for (byte b : digest) {
                    if (++count > 1) {
                        builder.append("");
                    }
                    builder.append(String.format("%02x", Byte.valueOf(b)));
                }
                builder.append("");
                list.add(builder.toString());
            }
            return ListUtils.joinToString(ListUtils.sorted(list), ",", null, null, null, 62);
        } catch (Throwable e) {
            // Any failure, such as a missing SHA-256 provider, is rethrown unchecked, so callers
            // need no throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the cached state for the id, or rebuilds one from the stored size and stage plus the
     * files on disk.
     */
    public static DownloadState2 task(Context context, long j) {
        Long valueOf = Long.valueOf(j);
        ConcurrentHashMap<Long, DownloadState2> concurrentHashMap = tasks;
        DownloadState2 downloadState2 = concurrentHashMap.get(valueOf);
        if (downloadState2 != null) {
            return downloadState2;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        long size = prefs.getLong("size_" + j, 0L);
        String stage = prefs.getString("stage_" + j, "");
        // Bytes already in the .part file, bounded to the recorded size; with size 1000 and a
        // 1200-byte part file this gives 1000, and a negative size bounds it to 0.
        long clamp = MathUtils.clamp(new File(getAppVersionPackageFile(context, j).getPath() + ".part").length(), 0L, size < 0 ? 0L : size);
        File cachedPackage;
        // The checks are ordered: an INSTALLED stage wins even if a package file remains, and a
        // complete package file of exactly the recorded size means READY before CANCELLED or an
        // interrupted stage is considered.
        if (Equality.isSame(stage, "INSTALLED")) {
            downloadState2 = new DownloadState2(j, DownloadState.INSTALLED, 0L, size, 20);
        } else if (size > 0 && (cachedPackage = getAppVersionPackageFile(context, j)).isFile() && cachedPackage.length() == size) {
            downloadState2 = new DownloadState2(j, DownloadState.READY, size, size, 16);
        } else if (Equality.isSame(stage, "CANCELLED")) {
            downloadState2 = new DownloadState2(j, DownloadState.CANCELLED, 0L, size, 20);
        } else if (ListUtils.contains(Collections3.listOf("PAUSED", "PAUSING", "CONNECTING", "DOWNLOADING", "VERIFYING"), stage)) {
            downloadState2 = new DownloadState2(j, DownloadState.PAUSED, clamp, size, 16);
        } else if (prefs.contains("size_" + j)) {
            downloadState2 = new DownloadState2(j, DownloadState.FAILED, clamp, size, "下载已中断，请重试");
        } else {
            downloadState2 = new DownloadState2(j, null, 0L, 0L, 30);
        }
        // If another thread cached a state for this id meanwhile, that one is returned, so all
        // callers share a single instance.
        DownloadState2 downloadState22 = concurrentHashMap.putIfAbsent(valueOf, downloadState2);
        return downloadState22 == null ? downloadState2 : downloadState22;
    }

    /**
     * Stores the trimmed icon id for a board only when the board number is positive and the id is
     * neither empty nor the text "null"; the write is skipped when the stored value is already
     * equal.
     */
    public static void saveForegroundIcon(Context context, String iconId, int i) {
        String str = Strings.trim(iconId).toString();
        if (i <= 0) {
            return;
        }
        String obj = str;
        if (obj.length() == 0 || obj.equals("null")) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        String str2 = "icon_board_" + i;
        if (!Equality.isSame(prefs.getString(str2, null), str)) {
            prefs.edit().putString(str2, str).apply();
        }
    }

    public static File getAppVersionPackageFile(Context context, long j) {
        File filesDir = context.getFilesDir();
        return new File(filesDir, "app-packages/" + j + ".apk");
    }

    /**
     * Synchronized so a cache update and its matching preference write are not interleaved with
     * another update.
     */
    public final synchronized void updateTask(Context context, DownloadState2 state) {
        tasks.put(state.taskId, state);
        // Only connection starts and settled states are persisted.
        if (state.stage == DownloadState.CONNECTING || !state.isInProgress()) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
            editor.putLong("size_" + state.taskId, state.total).putString("stage_" + state.taskId, state.stage.name());
            if (state.stage == DownloadState.CANCELLED) {
                // A cancelled download drops its pending-install flag and install attempt, so
                // checkInstalledPackages never marks it installed later.
                editor.remove("install_" + state.taskId).remove("attempt_" + state.taskId);
            }
            editor.apply();
        }
        mainHandler.post(new TaskRunner(state, (byte) 20));
    }

    /**
     * Throws IllegalArgumentException unless the id is positive, the URL is HTTPS without a user
     * name or password, sha256 is 64 lowercase hex digits and bytes lie between 1 and 524,288,000
     * (500 MiB).
     */
    public final synchronized void startDownload(Context context, String iconName, JSONObject version, JSONObject json, int i, String iconId) throws JSONException {
        long optLong = version.optLong("id");
        String url = json.optString("url");
        HttpUrl parsedUrl = null;
        try {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.parse$okhttp(null, url);
            parsedUrl = builder.build();
        } catch (IllegalArgumentException e) {
        }
        String sha256 = json.optString("sha256");
        long optLong2 = json.optLong("bytes");
        if (optLong > 0 && parsedUrl != null && parsedUrl.isHttps() && parsedUrl.username().length() == 0
                && parsedUrl.password().length() == 0) {
            Pattern pattern = Pattern.compile("[a-f0-9]{64}");
            if (pattern.matcher(sha256).matches() && 1L <= optLong2 && optLong2 < 524288001L) {
                DownloadState2 current = task(context, optLong);
                // A download that is already running or already complete is left alone and the
                // call returns without error.
                if (!current.isInProgress() && current.stage != DownloadState.READY) {
                    int activeCount = 0;
                    // Counts in-progress downloads; if two are already running, a third is refused
                    // with IllegalStateException.
                    for (DownloadState2 state : tasks.values()) {
                        if (state.isInProgress() && ++activeCount < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                    if (activeCount >= 2) {
                        throw new IllegalStateException("已有两个应用正在下载，请稍后再试");
                    }
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
                    JSONObject old;
                    try {
                        String string = prefs.getString("record_" + optLong, "{}");
                        // A missing or malformed stored record falls back to an empty object,
                        // which then fails the sha256 and total comparisons.
                        old = new JSONObject(string == null ? "" : string);
                    } catch (Throwable e) {
                        old = new JSONObject();
                    }
                    File dist = getAppVersionPackageFile(context, optLong);
                    File part = new File(dist.getPath() + ".part");
                    // A partial file from a different package or size cannot be resumed.
                    if (part.exists() && (!Equality.isSame(old.optString("sha256"), sha256) || old.optLong("total") != optLong2 || part.length() > optLong2)) {
                        if (!part.delete()) {
                            throw new IllegalStateException("无法清理失效的下载缓存，请重试");
                        }
                    }
                    // Read after any deletion, so a stale part file yields 0 and the download
                    // restarts from the beginning.
                    long partialLength = part.length();
                    JSONObject record4 = new JSONObject().put("name", iconName).put("version", version.optString("version_name"))
                            .put("board_id", i).put("total", optLong2).put("sha256", sha256)
                            .put("created_at", old.optLong("created_at", System.currentTimeMillis())).put("icon", iconId);
                    // Clears any earlier install attempt and installed package name, since a new
                    // file will replace the old one.
                    prefs.edit().putBoolean("install_" + optLong, true).putString("record_" + optLong, record4.toString()).remove("attempt_" + optLong).remove("package_" + optLong).apply();
                    // The CONNECTING state is persisted before the service starts, so a crash
                    // after this point is restored as PAUSED by task().
                    updateTask(context, new DownloadState2(optLong, DownloadState.CONNECTING, partialLength, optLong2, 16));
                    Intent serviceIntent = new Intent(context, AppDownloadService.class).putExtra("id", optLong).putExtra("name", iconName).putExtra("version", version.optString("version_name")).putExtra("url", parsedUrl.toString()).putExtra("sha", sha256).putExtra("bytes", optLong2).putExtra("board_id", i);
                    try {
                        context.startForegroundService(serviceIntent);
                        return;
                    } catch (Exception e) {
                        // If the service cannot be started, the state is marked FAILED while
                        // keeping the partial length, and the original exception is passed on.
                        updateTask(context, new DownloadState2(optLong, DownloadState.FAILED, partialLength, optLong2, "无法启动下载，请重试"));
                        throw e;
                    }
                }
                return;
            }
        }
        throw new IllegalArgumentException("下载信息无效，请刷新后重试");
    }

    /**
     * Not synchronized; it only asks the service to pause, and a download already pausing is not
     * asked again.
     */
    public static void pauseDownload(Context context, long id) {
        DownloadState2 current = task(context, id);
        if (current.isInProgress() && current.stage != DownloadState.PAUSING) {
            context.startService(new Intent(context, AppDownloadService.class).setAction("pause_app_download").putExtra("id", id));
        }
    }

    public final synchronized void cancelDownload(Context context, long id) {
        DownloadState2 current = task(context, id);
        // A running download is cancelled by the service, which owns the transfer; a paused one is
        // cancelled here, and other stages are left unchanged.
        if (current.isInProgress()) {
            context.startService(new Intent(context, AppDownloadService.class).setAction("cancel_app_download").putExtra("id", id));
        } else if (current.stage == DownloadState.PAUSED) {
            File dist = getAppVersionPackageFile(context, id);
            File part = new File(dist.getPath() + ".part");
            if (part.exists() && !part.delete()) {
                throw new IllegalStateException("取消失败，请重试");
            }
            updateTask(context, new DownloadState2(id, DownloadState.CANCELLED, 0L, current.total, 20));
            NotificationManager systemService = context.getSystemService(NotificationManager.class);
            if (systemService != null) {
                // The notification id is the version id plus 18601, the same offset used wherever
                // this download's notification is cleared.
                systemService.cancel((int) id + 18601);
            }
        }
    }

    /**
     * Refuses while a download is running, because the service may still be writing the files.
     */
    public final synchronized void deleteDownload(Context context, long id) {
        if (task(context, id).isInProgress()) {
            throw new IllegalStateException("请先取消下载");
        }
        File packageFile = getAppVersionPackageFile(context, id);
        // Stops at the first file that exists but cannot be deleted, before any stored state is
        // removed.
        for (File file : (List<File>) ListFactory.listOf(packageFile, new File(packageFile.getPath() + ".part"))) {
            if (file.exists() && !file.delete()) {
                throw new IllegalStateException("删除失败，请重试");
            }
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
        Iterator<?> it = ListFactory.listOf("record_", "size_", "stage_", "install_", "attempt_", "package_").iterator();
        while (it.hasNext()) {
            editor.remove((String) it.next() + id);
        }
        editor.apply();
        // Drops the cached state so the next task() call rebuilds it from the now-empty
        // preferences, giving a null stage.
        tasks.remove(Long.valueOf(id));
        NotificationManager systemService = context.getSystemService(NotificationManager.class);
        if (systemService != null) {
            systemService.cancel((int) id + 18601);
        }
        mainHandler.post(new DownloadDeletedRunnable(id));
    }

    /**
     * The package must be READY and present on disk, otherwise the user is told to download again.
     */
    public final synchronized void install(Context context, long id) throws JSONException {
        File dist = getAppVersionPackageFile(context, id);
        if (task(context, id).stage != DownloadState.READY || !dist.isFile()) {
            throw new IllegalStateException("安装包已失效，请重新下载");
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        if (!context.getPackageManager().canRequestPackageInstalls()) {
            // Keeps the pending-install flag set while the user is sent to the unknown-sources
            // settings page; no attempt is recorded until installs are allowed.
            prefs.edit().putBoolean("install_" + id, true).apply();
            context.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + context.getPackageName())));
            return;
        }
        // The attempt is saved before the installer opens, so checkInstalledPackages has something
        // to compare against even if this process is killed meanwhile.
        recordInstallAttempt(context, id);
        String packageName = context.getPackageName();
        Uri uri = FileProvider.getUriForFile(context, packageName + ".fileprovider", dist);
        try {
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the installer read the package
            // through the FileProvider URI.
            context.startActivity(new Intent("android.intent.action.VIEW").setDataAndType(uri, "application/vnd.android.package-archive").addFlags(1));
        } catch (Exception e) {
            // A failed launch removes the attempt so the download is not later taken as installed.
            prefs.edit().remove("attempt_" + id).apply();
            throw e;
        }
        prefs.edit().remove("install_" + id).apply();
    }

    /**
     * Scans every stored install attempt and marks a download INSTALLED once the system reports a
     * matching package.
     */
    public final synchronized void checkInstalledPackages(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (Numbers.startsWith(key, "attempt_", false)) {
                Long idText = Numbers.parseLong(Strings.removePrefix(key, "attempt_"));
                if (idText != null) {
                    long id = idText;
                    DownloadState2 state = tasks.get(idText);
                    // Attempts for downloads that are running again are skipped, since a new file
                    // is being written.
                    if (!(state != null && state.isInProgress())) {
                        JSONObject record;
                        try {
                            // A value that is not a JSON string gives a null record and the
                            // attempt is ignored.
                            record = new JSONObject((String) value);
                        } catch (Throwable e) {
                            record = null;
                        }
                        if (record != null) {
                            String optString = record.optString("package");
                            PackageInfo installed;
                            try {
                                // Flag 64 is GET_SIGNATURES, which fills the signatures that
                                // signatureHash reads; a package that is not installed gives null.
                                installed = context.getPackageManager().getPackageInfo(optString, 64);
                            } catch (Throwable e) {
                                installed = null;
                            }
                            // The package counts as installed once it was updated after the attempt with a matching version and signature.
                            if (installed != null && installed.lastUpdateTime > record.optLong("before") && PackageVersions.versionCodeOf(installed) >= record.optLong("version") && signatureHash(installed).equals(record.optString("certificates"))) {
                                File packageFile = getAppVersionPackageFile(context, id);
                                // The state changes only when the package file is absent or was
                                // deleted; if deletion fails the attempt is kept and checked again
                                // on the next scan.
                                if (!packageFile.exists() || packageFile.delete()) {
                                    prefs.edit().remove(key).remove("install_" + id).putString("package_" + id, optString).apply();
                                    updateTask(context, new DownloadState2(id, DownloadState.INSTALLED, 0L, prefs.getLong("size_" + id, 0L), 20));
                                    NotificationManager systemService = context.getSystemService(NotificationManager.class);
                                    if (systemService != null) {
                                        systemService.cancel((int) id + 18601);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves what the installed package must later match: its name, version code, signing digests
     * and the current install's update time.
     */
    public final synchronized void recordInstallAttempt(Context context, long id) throws JSONException {
        PackageManager packageManager = context.getPackageManager();
        File packageFile = getAppVersionPackageFile(context, id);
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(packageFile.getPath(), 64);
        if (packageArchiveInfo == null) {
            throw new IllegalStateException("无法识别安装包，请重新下载");
        }
        String packageName = packageArchiveInfo.packageName;
        if (packageName == null) {
            packageName = "";
        }
        String hash = signatureHash(packageArchiveInfo);
        if (Strings.isEmpty(packageName) || Strings.isEmpty(hash)) {
            throw new IllegalStateException("安装包签名无效，请重新下载");
        }
        long before;
        try {
            // A package that is not yet installed gives 0, so any later install time counts as
            // newer.
            before = packageManager.getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (Throwable e) {
            before = 0L;
        }
        JSONObject record = new JSONObject().put("package", packageName).put("version", PackageVersions.versionCodeOf(packageArchiveInfo)).put("before", before).put("certificates", hash);
        // commit rather than apply, so the attempt is on disk before the installer starts and a
        // write failure can be reported.
        if (!context.getSharedPreferences(PREFS_NAME, 0).edit().putString("attempt_" + id, record.toString()).commit()) {
            throw new IllegalStateException("无法保存安装状态，请重试");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
