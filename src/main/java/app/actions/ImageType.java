package app.actions;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * What an image or video frame loader asks of its type: the listener for a range of items, bitmaps
 * to draw into and hand back, and the data source set on a retriever or an extractor.
 */
public interface ImageType {

    PostActionListener createListener(int start, int end);

    Bitmap allocateBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);

    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void onRelease(Object obj);

    void setRetrieverSource(MediaMetadataRetriever retriever, Object source);

    void setSource(MediaExtractor extractor, Object source) throws IOException;
}
