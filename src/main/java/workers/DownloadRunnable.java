package workers;

import android.os.Handler;
import android.os.Looper;

import app.appversions.AppDownloadManager;
import app.appversions.DownloadJob;
import app.appversions.DownloadState;
import app.appversions.DownloadState2;

import com.talverex.sailboat.Activity.community.apps.AppDownloadService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import okhttp3.Response;

/**
 * Posted by AppDownloadService.onStartCommand for one job: on the service's executor it runs the
 * job's request, appends the body to the ".part" file (a 206 reply continues the bytes already
 * there), records progress in AppDownloadManager, checks the SHA-256 and moves the file in place.
 * A pause or cancel set on the job stops the copy; the job then leaves the service's task map and
 * the notification is updated on the main thread.
 */
public final class DownloadRunnable implements Runnable {

    public final AppDownloadService service;
    public final long taskId;
    public final long totalSize;
    public final String sha256;
    public final DownloadJob job;

    public DownloadRunnable(AppDownloadService service, long taskId, long totalSize, String sha256, DownloadJob job) {
        this.service = service;
        this.taskId = taskId;
        this.totalSize = totalSize;
        this.sha256 = sha256;
        this.job = job;
    }

    @Override
    public final void run() {
        this.service.executor.execute(this::download);
    }

    public final void download() {
        AppDownloadManager manager = AppDownloadManager.INSTANCE;
        File target = AppDownloadManager.getAppVersionPackageFile(this.service, this.taskId);
        File part = new File(target.getPath() + ".part");
        long bytes = part.length();
        DownloadState2 result;
        try (Response response = this.job.call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("下载失败（HTTP " + response.code() + "）");
            }
            // Only a partial reply continues the file; any other reply starts it again.
            boolean append = response.code() == 206;
            if (!append) {
                bytes = 0;
            }
            target.getParentFile().mkdirs();
            manager.updateTask(this.service, new DownloadState2(this.taskId, DownloadState.DOWNLOADING, bytes, this.totalSize, ""));
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part, append)) {
                byte[] buffer = new byte[65536];
                int lastPercent = -1;
                int read;
                while (this.job.state == null && (read = in.read(buffer)) >= 0) {
                    if (bytes + read > this.totalSize) {
                        part.delete();
                        bytes = 0;
                        throw new IOException("安装包大小不符");
                    }
                    out.write(buffer, 0, read);
                    bytes += read;
                    int percent = (int) (bytes * 100 / this.totalSize);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        manager.updateTask(this.service, new DownloadState2(this.taskId, DownloadState.DOWNLOADING, bytes, this.totalSize, ""));
                    }
                }
            }
            result = finish(part, target, bytes);
        } catch (Exception e) {
            result = this.job.state != null ? stopped(part, bytes)
                    : new DownloadState2(this.taskId, DownloadState.FAILED, bytes, this.totalSize, e.getMessage() != null ? e.getMessage() : "下载失败");
        }
        this.job.completed = true;
        manager.updateTask(this.service, result);
        this.service.downloadTasks.remove(this.taskId);
        final DownloadState2 state = result;
        new Handler(Looper.getMainLooper()).post(() -> AppDownloadService.updateNotification(state, this.service, this.taskId, this.job));
    }

    /** After the copy: a pause or cancel wins; else the size and SHA-256 must match before the file moves in place. */
    public final DownloadState2 finish(File part, File target, long bytes) throws Exception {
        if (this.job.state != null) {
            return stopped(part, bytes);
        }
        if (bytes != this.totalSize) {
            throw new IOException("下载未完成");
        }
        AppDownloadManager.INSTANCE.updateTask(this.service, new DownloadState2(this.taskId, DownloadState.VERIFYING, bytes, this.totalSize, ""));
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream in = new FileInputStream(part)) {
            byte[] buffer = new byte[65536];
            int read;
            while ((read = in.read(buffer)) >= 0) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        if (!hex.toString().equalsIgnoreCase(this.sha256)) {
            part.delete();
            throw new IOException("安装包校验失败");
        }
        if (!part.renameTo(target)) {
            throw new IOException("保存安装包失败");
        }
        return new DownloadState2(this.taskId, DownloadState.READY, bytes, this.totalSize, "");
    }

    /** A paused job keeps its part file; a cancelled one loses it. */
    public final DownloadState2 stopped(File part, long bytes) {
        if (this.job.state == DownloadState.CANCELLED) {
            part.delete();
            return new DownloadState2(this.taskId, DownloadState.CANCELLED, 0, this.totalSize, "");
        }
        return new DownloadState2(this.taskId, DownloadState.PAUSED, bytes, this.totalSize, "");
    }
}
