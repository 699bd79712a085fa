package app.widget.expandable;

/** Callback for when the content is expanded or collapsed. */
public interface OnExpandStateChangeListener {
}
