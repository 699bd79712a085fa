package app.ui3;

/**
 * Builders of the detector's log records.
 */
public final class Requests {

    private Requests() {
    }

    /**
     * Builder of a SettingsHolder: the settings, the visible flag, the anchor and the two
     * handles, each left null until set.
     */
    public static final class RequestBuilder {
        public Object settings;
        public Object visible;
        public Object anchor;
        public Object startHandle;
        public Object endHandle;
    }
}
