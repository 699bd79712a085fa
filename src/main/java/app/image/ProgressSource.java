/*
 * Counting sink created by ProgressDataSource.writeTo. bytesRead and lastPercent persist across
 * write calls, so one instance tracks exactly one body write.
 */
package app.image;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * Forwards data in 64 KB chunks and posts the upload percentage to the
 * owner's handler whenever it changes.
 */
public final class ProgressSource extends ForwardingSink {

    public final long contentLength;
    public long bytesRead = 0L;
    public int lastPercent = -1;

    public final ProgressDataSource owner;

    public ProgressSource(ProgressDataSource owner, Sink source, long contentLength) {
        super(source);
        this.contentLength = contentLength;
        this.owner = owner;
    }

    @Override
    public final void write(Buffer buffer, long byteCount) throws IOException {
        ProgressDataSource owner = this.owner;
        long remaining = byteCount;
        while (remaining > 0) {
            // Splitting a write into 64 KB chunks lets progress be posted during one large write,
            // not only after it ends.
            long chunk = Math.min(remaining, 65536L);
            delegate().write(buffer, chunk);
            this.bytesRead += chunk;
            remaining -= chunk;
            if (this.contentLength > 0) {
                // Integer division truncates and min caps the value at 100; for example, 150000 of
                // 400000 bytes gives 37.
                int percent = (int) Math.min(100, bytesRead * 100 / this.contentLength);
                // Only changed percentages are posted. Because lastPercent starts at -1, the first
                // chunk always posts, even at 0.
                if (percent != this.lastPercent) {
                    this.lastPercent = percent;
                    UploadProgressTask task = new UploadProgressTask(this, percent, this.bytesRead, this.contentLength, (byte) 0);
                    owner.handler.post(task);
                }
            }
        }
    }
}
