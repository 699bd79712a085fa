package app.update;

/**
 * One release offered by the app update check: whether it is newer, its version and notes, where
 * the apk is downloaded from, whether it is a beta, and its version code. The version is also the
 * release's key ("skip_release" stores it) and the apk's file name.
 */
public final class UpdateInfo {
    public final boolean hasUpdate;
    public final String version;
    public final String content;
    public final String url;
    public final boolean isBeta;
    public final long versionCode;
    /** The version, as the skip check compares it with "skip_release". */
    public final String releaseKey;
    /** The version, as the download names the apk after it. */
    public final String versionName;

    public UpdateInfo(boolean hasUpdate, String version, String content, String url, boolean isBeta, long versionCode) {
        this.hasUpdate = hasUpdate;
        this.version = version;
        this.content = content;
        this.url = url;
        this.isBeta = isBeta;
        this.versionCode = versionCode;
        this.releaseKey = version;
        this.versionName = version;
    }
}
