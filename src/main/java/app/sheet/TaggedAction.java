package app.sheet;

/** Tagged action holding a runnable, its icon resource and an enabled flag. */
public final class TaggedAction {
    public final String tag;
    public final int iconRes;
    public final Runnable action;
    /**
     * This is the only field that can change after construction.
     */
    public boolean enabled = true;

    public TaggedAction(int iconRes, Runnable action, String tag) {
        this.tag = tag;
        this.iconRes = iconRes;
        this.action = action;
    }
}
