package app.image.encode;

import java.io.File;

public interface DataWriter {

    // Writes data to file; false when writing failed.
    boolean writeStreamToFile(Object data, File file, WriteOptions options);
}
