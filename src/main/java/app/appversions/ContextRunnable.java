/*
 * Drives UpdateChecker. The two constructors differ only in argument order: (Context, boolean)
 * sets mode 0, which runs check with the flag; (boolean, Context) sets mode 1, which calls reset
 * and, when the flag is true, runs a forced check again.
 */
package app.appversions;

import android.content.Context;

public final class ContextRunnable implements Runnable {

    public final Context context;
    public final boolean flag;
    public final byte mode;

    public ContextRunnable(Context context, boolean flag) {
        this.mode = 0;
        this.context = context;
        this.flag = flag;
    }

    public ContextRunnable(boolean flag, Context context) {
        this.mode = (byte) 1;
        this.flag = flag;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Context context = this.context;
                UpdateChecker.check(context, this.flag);
                break;
            }
            default: {
                UpdateChecker.reset();

                if (this.flag) {
                    // Here the recheck uses the application context instead of the given context.
                    Context applicationContext = this.context.getApplicationContext();
                    UpdateChecker.check(applicationContext, true);
                }

                break;
            }
        }
    }
}
