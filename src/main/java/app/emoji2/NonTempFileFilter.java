/*
 * Accepts regular files whose names don't end in ".tmp"; directories are rejected.
 */
package app.emoji2;

import java.io.File;
import java.io.FileFilter;

public final class NonTempFileFilter implements FileFilter {
    @Override
    public final boolean accept(File f) {
        return f.isFile() && !f.getName().endsWith(".tmp");
    }
}
