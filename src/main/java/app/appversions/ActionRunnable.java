/*
 * Runs one of two actions on an AppDownloadButton, chosen by a mode byte fixed at construction.
 * Mode 1 hands the owner to AppDownloadButton.tryAutoInstallFor, and every other mode, including
 * 0, calls the owner's refreshInstalledState.
 */
package app.appversions;

public final class ActionRunnable implements Runnable {

    public final AppDownloadButton owner;
    public final byte mode;

    public ActionRunnable(AppDownloadButton appDownloadButton, byte mode) {
        this.mode = mode;
        this.owner = appDownloadButton;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.refreshInstalledState();
                break;
            case 1:
                AppDownloadButton.tryAutoInstallFor(this.owner);
                break;
            default:
                this.owner.refreshInstalledState();
                break;
        }
    }
}
