package app.notifications;

/**
 * Saved page states kept across configuration changes.
 */
public final class SavedStates {

    /** Holds one saved page state, handed back as is. */
    public static final class StateHolder {
        public Object state;
    }
}
