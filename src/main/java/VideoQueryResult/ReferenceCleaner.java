package VideoQueryResult;

import java.util.ArrayList;

/**
 * The lists a layout-mode change reaches (UiEventConsumer kind 13): recycler views, whose bottom
 * padding follows the mode, and grids, which are scrolled back to their start.
 */
public final class ReferenceCleaner {
    public final Object views = new ArrayList();
    public final Object grids = new ArrayList();
}
