package media;

/**
 * An image format the app can decode, with the lowest Android API level that decodes it
 * (ComparatorByKind kind 2 orders types by it, oldest first).
 */
public final class ImageType {
    public final String mimeType;
    public final int minApi;

    public ImageType(String mimeType, int minApi) {
        this.mimeType = mimeType;
        this.minApi = minApi;
    }
}
