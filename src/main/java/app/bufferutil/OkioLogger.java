/*
 * Holds one shared java.util.logging Logger named okio.Okio.
 */
package app.bufferutil;

import java.util.logging.Logger;

public abstract class OkioLogger {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
