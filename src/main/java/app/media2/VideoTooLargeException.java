/*
 * IOException carrying a fixed user-facing message that names a 50MB limit.
 */
package app.media2;

import java.io.IOException;

public final class VideoTooLargeException extends IOException {
    public VideoTooLargeException() {
        super("视频过大，请选择 50MB 以内的视频");
    }
}
