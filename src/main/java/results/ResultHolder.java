package results;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;

import java.io.File;

/**
 * The image disk cache over one directory: each entry is the file named by the key's safe form and
 * ".0", as in Glide's own cache, so the journal sweep can take a file's key back from its name.
 * The directory's size is kept by the caller (ActivityFieldAccessor.enforceLimit).
 */
public final class ResultHolder implements DiskCache {
    private final File directory;
    private final SafeKeyGenerator keys = new SafeKeyGenerator();

    public ResultHolder(File directory) {
        this.directory = directory;
    }

    private File fileFor(Key key) {
        return new File(directory, keys.getSafeKey(key) + ".0");
    }

    @Override
    public File get(Key key) {
        File file = fileFor(key);
        return file.isFile() ? file : null;
    }

    @Override
    public synchronized void put(Key key, Writer writer) {
        File file = fileFor(key);
        if (file.isFile()) {
            return;
        }
        directory.mkdirs();
        // The writer fills a temporary file, which becomes the entry only when it reports success.
        File temp = new File(directory, file.getName() + ".tmp");
        if (!writer.write(temp) || !temp.renameTo(file)) {
            temp.delete();
        }
    }

    @Override
    public void delete(Key key) {
        fileFor(key).delete();
    }

    @Override
    public synchronized void clear() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
