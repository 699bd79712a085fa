package app.actions;

/** The listener for a range when nothing is to be done for its items. */
public final class DefaultPostActionListener implements PostActionListener {
}
