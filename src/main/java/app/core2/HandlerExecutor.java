/*
 * Executor that runs tasks by posting them to an Android Handler and calls
 * MediaExtractorsFactory.__throwREE when the post is refused. The kind byte changes
 * only whether the constructor null-checks the handler, and execute behaves the same for every
 * kind.
 */
package app.core2;

import android.os.Handler;

import compat.MediaExtractorsFactory;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final byte kind;
    public final Handler handler;

    public HandlerExecutor(Handler handler, byte b) {
        this.kind = b;
        switch (b) {
            case 1:
                this.handler = handler;
                return;
            default:
                // Kinds other than 1 call getClass(), so a null handler throws
                // NullPointerException here, while kind 1 stores it as given.
                handler.getClass();
                this.handler = handler;
                return;
        }
    }

    @Override
    public final void execute(Runnable r) {
        switch (this.kind) {
            case 0:
                // A null task throws NullPointerException before anything is posted.
                r.getClass();
                // Handler.post returns false when the message cannot be queued, for example after
                // its Looper has quit.
                if (!this.handler.post(r)) {
                    MediaExtractorsFactory.__throwREE(this.handler);
                }
                return;
            default:
                r.getClass();
                if (!this.handler.post(r)) {
                    MediaExtractorsFactory.__throwREE(this.handler);
                }
                return;
        }
    }
}
