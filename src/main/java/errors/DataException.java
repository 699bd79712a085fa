package errors;

import java.io.IOException;

/**
 * Reading a record failed: one of the checked failures RecordSource.readRecord declares.
 */
public class DataException extends IOException {

    public DataException(String message) {
        super(message);
    }
}
