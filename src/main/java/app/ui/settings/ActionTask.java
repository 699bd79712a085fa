package app.ui.settings;

/** Holder for the top padding (dp) last applied to an item view. */
public final class ActionTask {
    /**
     * Kept in dp as passed in, not converted to pixels.
     */
    public final int value;
    public ActionTask(int value) { this.value = value; }
}
