package app.ui3;

/**
 * Errors raised while converting camera images.
 */
public abstract class ImageErrors {
    /**
     * An image whose format the converter cannot read; code tells the kind of failure.
     */
    public static final class ImageFormatException extends Exception {
        public final int code;

        public ImageFormatException(String message, int code) {
            super(message);
            this.code = code;
        }
    }
}
