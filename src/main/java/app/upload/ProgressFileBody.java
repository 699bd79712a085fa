package app.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Objects;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import app.progress.ImageLoader;
import app.session.AppSettings;

/**
 * Request body that streams the file from disk while reporting transfer progress.
 */
public final class ProgressFileBody extends RequestBody {
    public final String mediaType;
    public final File file;
    public final String account;
    public final JSONObject token;
    public final long maxSize;
    public final ImageLoader progressListener;
    public final SignedRequests uploader;

    public ProgressFileBody(SignedRequests uploader, String mediaType, File file, String account, JSONObject token, long maxSize,
                     ImageLoader progressListener) {
        this.mediaType = mediaType;
        this.file = file;
        this.account = account;
        this.token = token;
        this.maxSize = maxSize;
        this.progressListener = progressListener;
        this.uploader = uploader;
    }

    /** Media type of the body. */
    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    /**
     * Writes the file to the sink; aborts on account switch, cancellation, an expired
     * upload deadline or when the size limit is exceeded.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The file is read in 64 KiB chunks, and the checks run before each chunk is written.
        byte[] buffer = new byte[65536];
        long total = file.length(), sent = 0, lastUpdate = 0;
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Objects.equals tolerates a null account or token. A switch or interrupt stops
                // the upload mid-stream.
                if (!Objects.equals(account, AppSettings.getToken())
                        || Thread.currentThread().isInterrupted()) {
                    throw new IOException("账号已切换或上传已取消");
                }
                // Seconds, as in the token response. A missing upload_deadline reads as 0 and
                // fails on the first chunk.
                if (System.currentTimeMillis() / 1000 >= token.optLong("upload_deadline")) {
                    throw new IOException("上传凭证已过期，请重试");
                }
                sent += read;
                // Checked before writing. With a 100 KiB limit and a 130 KiB file, 64 KiB is
                // written, then the second chunk reaches 128 KiB and throws.
                if (sent > maxSize) throw new IOException("文件超过大小限制");
                sink.write(buffer, 0, read);
                long now = System.nanoTime();
                // Progress at most every 200 ms, plus once at the end.
                if (now - lastUpdate > 200_000_000L || sent == total) {
                    final long s = sent;
                    uploader.client.mainHandler.post(new UploadProgressTask(progressListener, s, total));
                    lastUpdate = now;
                }
            }
        }
    }

    /** Length of the body: the file's size. */
    @Override
    public long contentLength() {
        // Must equal the bytes written, or the declared length and the body disagree.
        return file.length();
    }
}
