/*
 * Dismisses a sheet dialog when run, unless the first slot of a shared boolean array is already
 * set; the mode byte picks a branch, and both branches make the same check.
 */
package app.community.feed;

import app.sheet.SheetDialog;

public final class DismissRunnable implements Runnable {
    public final byte mode;
    public final boolean[] flags;
    public final SheetDialog dialog;

    public DismissRunnable(boolean[] flags, SheetDialog dialog, byte mode) {
        this.mode = mode;
        this.flags = flags;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (!flags[0]) dialog.dismiss();
                break;
            default:
                if (!flags[0]) {
                    dialog.dismiss();
                }
                break;
        }

    }
}
