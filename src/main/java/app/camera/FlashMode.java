/*
 * Enumerates four flash modes and keeps one static DownloadLockRegistry, built with a fixed byte
 * argument.
 */
package app.camera;

import app.download.DownloadLockRegistry;

public enum FlashMode {
    UNSPECIFIED, OFF, ON, PREVIEW;

    public static final DownloadLockRegistry CONFIG = new DownloadLockRegistry((byte) 10);
}
