package app.core2;

/**
 * Callback types handed to the app's dispatch classes.
 */
public final class Callbacks {

    private Callbacks() {
    }

    /** Maps one value to a result (SwitchFunction's kinds run through apply). */
    public interface Callback {
        Object apply(Object obj);
    }
}
