package app.equality;

/**
 * The version code read from a chosen apk, filled while the file is copied and handed on to the
 * task that applies it to the draft.
 */
public final class ApkInfo {
    public long versionCode;
}
