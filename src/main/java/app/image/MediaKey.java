package app.image;

/**
 * Immutable type, id and path. The constructor takes type first.
 */
public final class MediaKey {

    public final String id;
    public final String path;
    public final int type;

    public MediaKey(int type, String id, String path) {
        this.id = id;
        this.path = path;
        this.type = type;
    }
}
