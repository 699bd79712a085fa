/*
 * Immutable record of an attachment's name, path and integer size, all set in the constructor.
 */
package app.image;

public final class AttachmentInfo {

    public final String name;
    public final String path;
    public final int size;

    public AttachmentInfo(int size, String name, String path) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
