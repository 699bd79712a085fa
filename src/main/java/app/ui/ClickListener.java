package app.ui;

/** Marks a handler of the app's item clicks; the click methods come from TopicActionListener. */
public interface ClickListener {
}
