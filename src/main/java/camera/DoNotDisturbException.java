package camera;

/**
 * Thrown when the camera service refuses to read a camera's metadata, which some devices do while
 * Do Not Disturb mode is on.
 */
public final class DoNotDisturbException extends RuntimeException {
    public DoNotDisturbException(String message, Throwable cause) {
        super(message, cause);
    }
}
