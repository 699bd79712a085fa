package app.ui.host;

/**
 * A task posted to a host view by the layout-bounds refresh (RegistrationKey mode 5). Kind 2 is
 * posted below API 30 when the host's flag changed, kind 3 from API 30 for every host; both
 * redraw the host's views.
 */
public final class ViewTask implements Runnable {
    public final HostView view;
    public final byte kind;

    public ViewTask(HostView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
            case 3:
                view.invalidateDescendants();
                return;
            default:
                return;
        }
    }
}
