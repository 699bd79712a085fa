/*
 * Immutable value holder whose final fields are set once by the constructor in parameter order. It
 * carries force and silent flags, a version name, changelog, download url, hash and message.
 */
package app.session;

/**
 * 更新信息类
 */
public final class UpdateInfo {
    public final boolean force;
    public final String versionName;
    public final String changelog;
    public final String url;
    public final String hash;
    public final boolean silent;
    public final String message;

    public UpdateInfo(boolean force, String versionName, String changelog, String url, String hash,
                      boolean silent, String message) {
        this.force = force;
        this.versionName = versionName;
        this.changelog = changelog;
        this.url = url;
        this.hash = hash;
        this.silent = silent;
        this.message = message;
    }
}
