package app.ui;

import app.runtime.internal.ContentCallback;
import errors.DataException;
import errors.FormatException;
import errors.InputException;
import errors.SourceException;
import errors.StreamException;

import input.LayoutChangeListener;

public interface RecordSource {

    /**
     * Declares six checked exception types. Each must be caught or redeclared by callers.
     */
    boolean readRecord(LayoutChangeListener buffer, long index)
            throws InputException, FormatException, StreamException,
                   DataException, ContentCallback, SourceException;

    void skipTo(long recordIndex);

    void writeValue(int sizeClass, long tag);
}
