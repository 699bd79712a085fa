/*
 * Holds a source file and a target file, both fixed once at construction.
 */
package app.media2;

import java.io.File;

public final class CacheFilePair {
    public final File sourceFile;
    public final File targetFile;

    public CacheFilePair(File file, File file2) {
        this.sourceFile = file;
        this.targetFile = file2;
    }
}
