package detector;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The journal of an image disk cache directory, opened for appending. Each appended key becomes a
 * REMOVE record, so the cache drops that entry when it next reads its journal.
 */
public class BarcodeDetectorInterface implements Closeable {
    private final Writer writer;

    public BarcodeDetectorInterface(File journalFile) throws IOException {
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), StandardCharsets.US_ASCII));
    }

    public static BarcodeDetectorInterface open(File directory) throws IOException {
        return new BarcodeDetectorInterface(new File(directory, "journal"));
    }

    public void append(String key) throws IOException {
        writer.write("REMOVE " + key + '\n');
    }

    @Override
    public void close() throws IOException {
        writer.close();
    }
}
