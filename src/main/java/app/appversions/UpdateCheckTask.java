package app.appversions;

import android.content.Context;

/**
 * Posted to UpdateChecker.mainHandler. Built with (context, force) it runs a check on the main
 * thread; built with (consent, context) after the consent changed, it checks at once when consent
 * was given and clears the checker's state and timestamps when it was taken back.
 */
public final class UpdateCheckTask implements Runnable {

    public final Context context;
    public final boolean flag;
    public final byte kind;

    public UpdateCheckTask(Context context, boolean force) {
        this.context = context;
        this.flag = force;
        this.kind = 0;
    }

    public UpdateCheckTask(boolean consent, Context context) {
        this.context = context;
        this.flag = consent;
        this.kind = 1;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            UpdateChecker.check(this.context, this.flag);
        } else if (this.flag) {
            UpdateChecker.check(this.context, true);
        } else {
            UpdateChecker.reset();
        }
    }
}
