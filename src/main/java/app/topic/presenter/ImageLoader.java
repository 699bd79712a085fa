package app.topic.presenter;

/**
 * A presenter that loads its data when asked; BoardActionTask runs load as a BackgroundTask.
 */
public interface ImageLoader {
    void load();
}
