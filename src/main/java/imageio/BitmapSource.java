package imageio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * A rewindable image source: decodes the bitmap and reads its header (type and orientation) from
 * the same start, and can stop its buffer from growing once the header reads are done.
 */
public interface BitmapSource {
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    /** The EXIF orientation read from the header. */
    int read() throws IOException;

    void truncate();
}
