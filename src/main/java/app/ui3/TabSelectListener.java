package app.ui3;

/**
 * State errors of the tab and subscription managers.
 */
public final class TabSelectListener {

    private TabSelectListener() {
    }

    /** Always throws IllegalStateException(message). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
