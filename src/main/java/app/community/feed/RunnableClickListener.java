/*
 * Turns a view click into running a stored DismissRunnable. The byte id is kept, but both switch
 * branches run the same task, so every id behaves alike.
 */
package app.community.feed;

import android.view.View;

public final class RunnableClickListener implements View.OnClickListener {
    public final byte id;
    public final DismissRunnable task;

    public RunnableClickListener(DismissRunnable clickTask, byte id) {
        this.id = id;
        this.task = clickTask;
    }

    @Override
    public final void onClick(View view) {
        byte id = this.id;
        DismissRunnable clickTask = this.task;
        switch (id) {
            case 0:
                clickTask.run();
                break;
            default:
                clickTask.run();
                break;
        }
    }
}
