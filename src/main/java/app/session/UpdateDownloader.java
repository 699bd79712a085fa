/*
 * Downloads an update APK into a temp file in targetDir, streaming it in 8 KB chunks and reporting
 * progress to a callback. The volatile canceled flag is checked before the request, after the
 * response arrives, after each chunk and at the end. The active call is kept in a volatile field.
 * On any failure or cancellation, the partial file is deleted.
 */
package app.session;

import okhttp3.Call;

import okhttp3.Response;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okhttp3.Request;


import app.appversions.DispatchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public final class UpdateDownloader {
    public final OkHttpClient client;
    public final String url;
    public final File targetDir;
    public final String filePrefix;
    /**
     * Checked at each step of download; once it is true, checkCanceled throws
     * InterruptedIOException.
     */
    public volatile boolean canceled;
    public File tempFile;
    public volatile Call call;

    public UpdateDownloader(OkHttpClient client, String url, File targetDir, String hash) {
        this.client = client;
        this.url = url;
        this.targetDir = targetDir;
        // Temp files are named with this prefix, then a random part from createTempFile, then
        // .apk.
        this.filePrefix = "update_" + hash + "_";
    }

    public final void checkCanceled() throws InterruptedIOException {
        if (canceled) {
            throw new InterruptedIOException("下载已取消");
        }
    }

    public final File download(DispatchCallback callback) throws IOException {
        checkCanceled();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        call = client.newCall(builder.build());
        // Handles a cancel that arrives between the first check and storing the call, so execute
        // fails instead of downloading.
        if (canceled) {
            call.cancel();
        }
        boolean success = false;
        try (Response response = call.execute()) {
            checkCanceled();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("下载内容为空");
            }
            if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
                throw new IOException("无法创建下载目录");
            }
            tempFile = File.createTempFile(filePrefix, ".apk", targetDir);
            long contentLength = body.contentLength();
            try (InputStream in = body.source().inputStream();
                 FileOutputStream out = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                long downloaded = 0;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    checkCanceled();
                    out.write(buffer, 0, read);
                    downloaded += read;
                    // The percentage is capped at 100 and is -1 when the length is unknown.
                    // Example: for 10,000,000 bytes, the first 8192-byte chunk gives 0 and is
                    // reported because lastProgress starts at -1; after that, only changes of a
                    // whole percent are reported. With an unknown length, every chunk is reported.
                    int progress = contentLength > 0
                            ? (int) Math.min(100, downloaded * 100 / contentLength)
                            : -1;
                    if (contentLength <= 0 || progress != lastProgress) {
                        callback.onDownloadProgress(downloaded, contentLength, progress);
                    }
                    lastProgress = progress;
                }
                out.flush();
            }
            checkCanceled();
            success = true;
            return tempFile;
        } finally {
            // Runs on success too, but tempFile is deleted only when the method exits without
            // success.
            call = null;
            if (!success && tempFile != null) {
                tempFile.delete();
            }
        }
    }
}
