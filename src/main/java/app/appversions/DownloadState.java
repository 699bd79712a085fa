/*
 * Lifecycle states of a download, from idle to installed.
 */
package app.appversions;

// 下载状态
public enum DownloadState {
    IDLE,
    CONNECTING,
    DOWNLOADING,
    VERIFYING,
    PAUSING,
    PAUSED,
    READY,
    FAILED,
    CANCELLED,
    INSTALLED
}
