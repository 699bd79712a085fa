/*
 * Static helpers: one reads the platform emoji consistency set through reflection and falls back
 * to an empty set, the other creates a CameraX isolated image reader.
 */
package app.emoji;

import androidx.camera.core.ImageReaderProxys;
import androidx.camera.core.impl.ImageReaderProxy;

import android.content.Context;
import android.media.ImageReader;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class EmojiUtils {
    public static Context appContext;
    public static Boolean consistencyFlag;

    public static Set loadEmojiConsistencySet() {
        // Reflection keeps this callable where android.text.EmojiConsistency is absent; any
        // exception or error, including a missing class or method, lands in the catch and yields
        // an empty set.
        try {
            Object consistencySet = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet", new Class[0])
                    .invoke(null, new Object[0]);
            if (consistencySet == null) return Collections.emptySet();
            Set typedSet = (Set) consistencySet;
            // The whole set is rejected, not filtered, if any single element is not an int[].
            for (Object value : typedSet) {
                if (!(value instanceof int[])) {
                    typedSet = Collections.emptySet();
                    return typedSet;
                }
            }
            return typedSet;
        } catch (Throwable ignored) {
            return Collections.emptySet();
        }
    }

    public static ImageReaderProxy newImageReader(int width, int height, int format, int maxImages) {
        // CameraX's isolated reader is ImageReader.newInstance wrapped in its ImageReaderProxy.
        return ImageReaderProxys.createIsolatedReader(width, height, format, maxImages);
    }
}
