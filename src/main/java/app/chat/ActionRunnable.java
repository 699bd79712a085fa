/*
 * Adapts a FlagResetter to a Compose DisposableEffectResult, so disposing the effect calls reset
 * on the held action. Every kind value, zero or not, leads to the same reset call.
 */
package app.chat;

import androidx.compose.runtime.DisposableEffectResult;
import app.media2.FlagResetter;

public final class ActionRunnable implements DisposableEffectResult {
    public final byte kind;
    public final FlagResetter action;

    public ActionRunnable(FlagResetter action, byte kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void dispose() {
        byte b = kind;
        FlagResetter target = this.action;
        switch (b) {
            case 0:
                target.reset();
                break;
            default:
                target.reset();
                break;
        }
    }
}
