/*
 * Runs one of two view callbacks on whatever thread executes it: mode 0 fires the unread-count
 * listener if the view is still alive and a listener is set, and any other mode reloads the view
 * if the account changed.
 */
package app.notifications;

/** Runs the unread-count listener or reloads the view, selected by mode. */
public final class CallbackRunnable implements Runnable {
  public final byte mode;

  public final NotificationsView archive;

  public CallbackRunnable(NotificationsView archive, byte mode) {
    this.mode = mode;
    this.archive = archive;
  }

  @Override
  public final void run() {
    byte kind = mode;
    NotificationsView activity = archive;
    switch (kind) {
      case 0: {
        if (!activity.isDestroyedOrFinishing()) {
          Runnable runnable = activity.unreadCountListener;
          if (runnable != null) runnable.run();
        }
        return;
      }
      default: {
        activity.reloadIfAccountChanged();
        return;
      }
    }
  }

}
