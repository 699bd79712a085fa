package VideoQueryResult;

import java.util.ArrayList;

/**
 * The lists a layout-mode change reaches (UiEventConsumer kind 13): recycler views, whose bottom
 * padding follows the mode, and grids, which are scrolled back to their start.
 */
public final class ReferenceCleaner {
    public final Object views = new ArrayList();
    public final Object grids = new ArrayList();

    /*
     * The cancel step of a Handler-posted task (media DispatchRunnable kind 7): the task, whose
     * callbacks are removed from handler once its pending completer is taken.
     */
    public Object task;
    public Object handler;
}
