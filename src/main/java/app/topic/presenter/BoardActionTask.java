/*
 * A background task whose execute step calls load on the ImageLoader it was constructed with.
 */
package app.topic.presenter;

import tasks.BackgroundTask;

public final class BoardActionTask extends BackgroundTask {
    public final ImageLoader presenter;

    public BoardActionTask(ImageLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void execute() {
        this.presenter.load();
    }
}
