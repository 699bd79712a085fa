package app.ui3;

import app.imaging.ImageReaderWrapper;

/**
 * Supplies the payload of an event when the detector decides to log it.
 */
public interface EventSource {
    ImageReaderWrapper getPayload();
}
