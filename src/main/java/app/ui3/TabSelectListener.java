package app.ui3;

/**
 * State errors of the tab and subscription managers.
 */
public final class TabSelectListener {

    /** The held value; SwitchFunction kind 25 hands it back as is. */
    public Object value;

    private TabSelectListener() {
    }

    /** Always throws IllegalStateException(message). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
