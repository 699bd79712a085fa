/*
 * Supplies a long key from an object: the last-modified time for a File when kind is 0, otherwise
 * a ChatMessage's timeMillis.
 */
package app.media2;

import app.chat2.ChatMessage;

import java.io.File;
import java.util.function.ToLongFunction;

public final class ModifiedTimeExtractor implements ToLongFunction {
    public final byte kind;

    public ModifiedTimeExtractor(byte b) {
        this.kind = b;
    }

    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(Object obj) {
        switch (this.kind) {
            case 0:
                // File.lastModified gives 0 when the file does not exist or cannot be read, so
                // such files sort as oldest.
                return ((File) obj).lastModified();
            default:
                return ((ChatMessage) obj).timeMillis;
        }
    }
}
