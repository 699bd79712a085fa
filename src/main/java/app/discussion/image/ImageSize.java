/*
 * An immutable width and height pair that SizedImageView caches by key.
 */
package app.discussion.image;

public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
