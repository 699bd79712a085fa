package app.download;

/** A registry of download locks; kind is the type its maker gives (0 from the plain constructor). */
public final class DownloadLockRegistry {
    public final byte kind;

    public DownloadLockRegistry() {
        this((byte) 0);
    }

    public DownloadLockRegistry(byte kind) {
        this.kind = kind;
    }
}
