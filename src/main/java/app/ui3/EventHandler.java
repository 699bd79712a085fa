/*
 * Single-method callback invoked with an ImageReaderWrapper for implementations to handle.
 */
package app.ui3;

import app.imaging.ImageReaderWrapper;

public interface EventHandler {
    void handle(ImageReaderWrapper reader);
}
