package app.host;

import app.delay.DelayItem;
import app.notifications.Checker;

/**
 * Told about a detail host together with a duration: bindDetail with a checker, bindDetailDelayed
 * with a delayed item. DeferredTask's cases 3 and 4 make these calls. It is not the click
 * listener of app.surface: that one handles a view's clicks, this one binds a detail host.
 */
public interface ButtonClickListener {
    void bindDetail(AppDetailHost host, long duration, Checker checker);

    void bindDetailDelayed(AppDetailHost host, long duration, DelayItem item);
}
