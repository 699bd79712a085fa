package status;

/**
 * Maps an image-cache kind index (see ValueDelegates.indexOf) to its folder case.
 */
public final class StatusUtils {

    private StatusUtils() {
    }

    /** 1 activity images, 2 avatars, 3 cover images; 0 (general images) for any other kind. */
    public static int category(int kind) {
        switch (kind) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }
}
