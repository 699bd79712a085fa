package app.actions;

/** The listener ImageType.createListener gives for a range of items. */
public interface PostActionListener {
}
