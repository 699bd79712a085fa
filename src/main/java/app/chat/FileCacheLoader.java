package app.chat;

import app.ui2.a12861_2;

import java.io.File;
import java.io.IOException;

import app.chat2.ImageCache;
import app.chat2.MediaPreview;

/**
 * Loads a chat image bitmap from the local file, downloading it first when needed.
 */
public final class FileCacheLoader extends a20038.a46990_2 implements a22673.a45711_2 {
    public final File file;
    public final ChatImage cacheEntry;
    public final long maxAge;
    public final String cacheKey;

    public FileCacheLoader(File file, ChatImage chatImageMessage, long maxAge, String cacheKey, a13149.a90_2 completion) {
        this.file = file;
        this.cacheEntry = chatImageMessage;
        this.maxAge = maxAge;
        this.cacheKey = cacheKey;
        super(2, completion);
    }

    @Override
    public final a13149.a90_2 a16969(a13149.a90_2 completion, Object value) {
        // Builds a fresh copy for each run, so the loader's fields are never shared between runs.
        return new FileCacheLoader(this.file, this.cacheEntry, this.maxAge, this.cacheKey, completion);
    }

    @Override
    public final Object a174(Object scopeArg, Object continuationArg) {
        a51258.a43628_2 scope = (a51258.a43628_2) scopeArg;
        a13149.a90_2 continuation = (a13149.a90_2) continuationArg;
        return ((FileCacheLoader) a16969(continuation, scope)).a45711(a18161.a45711_2.a42688);
    }

    @Override
    public final Object a45711(Object result) {
        a12861_2.a22761(result);
        ImageCache cacheManager = ImageCache.INSTANCE;
        File file = this.file;
        // An already cached bitmap is returned even if the image has since expired.
        MediaPreview previewEntry = ImageCache.loadBitmap(file);
        if (previewEntry != null) {
            return previewEntry;
        }
        // An expired image is not downloaded. The result is null, the same as a failed load.
        if (this.cacheEntry.expiresAtMillis <= System.currentTimeMillis()) {
            return null;
        }
        try {
            File file2 = ImageCache.downloadImage(file, this.maxAge, this.cacheKey);
            if (file2 != null) {
                return ImageCache.loadBitmap(file2);
            }
            return null;
        } catch (IOException exception) {
            return null;
        }
    }
}
