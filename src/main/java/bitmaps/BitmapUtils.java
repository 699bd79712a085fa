package bitmaps;

/** Maps a long value (a time or size) to the one to use. */
public interface BitmapUtils {
    long identity(long value);
}
