package app.sheet;

/** Tagged action holding a runnable, an int priority and an enabled flag. */
public final class TaggedAction {
    public final String tag;
    public final int priority;
    public final Runnable action;
    /**
     * This is the only field that can change after construction.
     */
    public boolean enabled = true;

    public TaggedAction(int priority, Runnable action, String tag) {
        this.tag = tag;
        this.priority = priority;
        this.action = action;
    }
}
