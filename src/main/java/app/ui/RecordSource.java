/*
 * Declares reading one record from an ExtractorInput with a boolean result, skipping to a record
 * index, and writing a value with a size class and tag.
 */
package app.ui;

import java.io.IOException;
import errors.DataException;
import errors.FormatException;
import errors.InputException;
import errors.SourceException;
import errors.StreamException;

import androidx.media3.extractor.ExtractorInput;

public interface RecordSource {

    boolean readRecord(ExtractorInput buffer, long index)
            throws InputException, FormatException, StreamException,
                   DataException, IOException, SourceException;

    void skipTo(long recordIndex);

    void writeValue(int sizeClass, long tag);
}
