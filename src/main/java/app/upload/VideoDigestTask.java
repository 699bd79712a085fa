/*
 * Hashes a chosen video file with SHA-256 and then asks the server to prepare its upload. The file
 * is read in 64 KiB chunks, and the byte count is checked against expectedBytes both while reading
 * and at the end. On success it posts a "media_upload_prepare" form carrying kind, purpose, size,
 * the hex digest and the duration, and gives the reply to an UploadTokenCallback built from this
 * task's fields. Any failure to open, read or match the size ends the task with one error message
 * through client.host.deliverError. No request is sent in that case.
 */
package app.upload;

import app.progress.ImageLoader;
import app.community.publish.PublishUploadCallback;
import app.profile.CallbackDispatcher;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public final class VideoDigestTask implements Runnable {

    public final MediaUploader client;
    public final CallbackDispatcher source;
    public final long expectedBytes;
    public final String kind;
    public final long durationMs;
    public final String requestTag;
    public final PublishUploadCallback errorTarget;
    public final RequestBody listener;
    public final String label;
    public final ImageLoader callback;

    public VideoDigestTask(MediaUploader client, CallbackDispatcher source, long expectedBytes,
            String kind, long durationMs, String requestTag, PublishUploadCallback errorTarget,
            RequestBody listener, String label, ImageLoader callback) {
        this.client = client;
        this.source = source;
        this.expectedBytes = expectedBytes;
        this.kind = kind;
        this.durationMs = durationMs;
        this.requestTag = requestTag;
        this.errorTarget = errorTarget;
        this.listener = listener;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final void run() {
        java.security.MessageDigest digest;
        java.io.InputStream inputStream;
        try {
            digest = java.security.MessageDigest.getInstance("SHA-256");
            // source.target must be a File here; a failed cast or a missing file is caught below
            // and shown as the same read error.
            inputStream = new java.io.FileInputStream((java.io.File) source.target);
        } catch (Exception e) {
            client.host.deliverError(errorTarget, "无法读取视频摘要，请重新选择视频");
            return;
        }
        // Counts the bytes actually read, so size changes made after expectedBytes was taken are
        // detected.
        long total = 0L;
        try {
            try {
                byte[] buffer = new byte[64 * 1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    // Aborts as soon as the file has grown past the expected size, without hashing
                    // the extra bytes.
                    if (total > expectedBytes) {
                        throw new java.io.IOException("video changed");
                    }
                    digest.update(buffer, 0, read);
                }
            } catch (Throwable throwable) {
                // Closes the stream before rethrowing, and attaches any close failure as
                // suppressed; exceptions then reach the outer handler, while Errors propagate out
                // of run.
                try {
                    inputStream.close();
                } catch (Throwable closeThrowable) {
                    throwable.addSuppressed(closeThrowable);
                }
                throw throwable;
            }
            inputStream.close();
            // Catches a file that shrank: for example, with expectedBytes 1000 and only 900 bytes
            // read, the loop ends normally but this check fails.
            if (total != expectedBytes) {
                throw new java.io.IOException("video changed");
            }
            // Writes each digest byte as two lowercase hex digits, high nibble first, so 0xA3
            // becomes "a3" and the 32-byte SHA-256 becomes 64 characters.
            StringBuilder hex = new StringBuilder(64);
            for (byte value : digest.digest()) {
                hex.append(Character.forDigit((value & 0xff) >>> 4, 16));
                hex.append(Character.forDigit(value & 0x0f, 16));
            }
            FormBody.Builder form = new FormBody.Builder();
            form.add("kind", kind);
            form.add("purpose", "video");
            form.add("bytes", Long.toString(expectedBytes));
            form.add("sha256", hex.toString());
            form.add("video_duration_ms", Long.toString(durationMs));
            // The callback receives the same requestTag, listener, label and kind, so the next
            // upload step continues with this task's context.
            client.postRequest("media_upload_prepare", form, requestTag, new UploadTokenCallback(client, errorTarget, listener, label, kind, requestTag, callback));
        } catch (Exception e) {
            client.host.deliverError(errorTarget, "无法读取视频摘要，请重新选择视频");
        }
    }
}
