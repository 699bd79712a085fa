package app.media2;

/**
 * Tells whether the first bytes of an image are a motion photo. The image picker reads the first
 * 256 KiB of each picked image and asks isMotionPhoto; the check is the cache's (a JPEG whose XMP
 * names a motion photo video).
 */
public final class MotionPhotoDetector {
    public static final MotionPhotoDetector INSTANCE = new MotionPhotoDetector();

    private MotionPhotoDetector() {
    }

    public static boolean isMotionPhoto(byte[] head) {
        return MotionPhotoCache.isMotionPhotoJpeg(head);
    }
}
