/*
 * Checks a picked video's size before posting. It reads the size from the provider's SIZE column
 * and falls back to the file descriptor's length. Not being able to learn the size is an
 * IOException, so a video of unknown size does not pass.
 */
package app.ui3;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import app.media2.VideoTooLargeException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 发布前检查视频大小：上限 50MB
 */
public final class VideoSizeChecker {
    public static final long MAX_VIDEO_BYTES = 50L * 1024 * 1024;

    private VideoSizeChecker() {
    }

    /**
     * Throws VideoTooLargeException above 50MB, and IOException when the size cannot be read.
     */
    public static void validate(Context context, Uri uri) throws IOException {
        // -1 marks the size as not yet known; each lookup below leaves it there when it learns
        // nothing.
        long size = -1L;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[] {OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                size = cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
            // Not a queryable provider (file:// Uris); the descriptor below gives the length.
        }
        if (size < 0) {
            try (AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
                if (fd == null) {
                    throw new FileNotFoundException(uri.toString());
                }
                // The length can be AssetFileDescriptor.UNKNOWN_LENGTH (-1), which the next check
                // turns into the IOException.
                size = fd.getLength();
            }
        }
        if (size < 0) {
            throw new IOException("无法读取视频大小");
        }
        // Exactly 50MB (52428800 bytes) still passes; only larger files are rejected.
        if (size > MAX_VIDEO_BYTES) {
            throw new VideoTooLargeException();
        }
    }
}
