/*
 * Packs two unrelated zero-argument callbacks into one Function0, and the mode byte set by the
 * constructor picks which one runs. The boolean-and-State constructor sets mode 0, so invoke
 * reports whether the flag or the State's number is set. The activity constructor sets mode 1, so
 * invoke asks the activity to fetch apps.
 */
package app.chat;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.State;

import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;

public final class ActivityToggleAction implements Function0 {
    public final byte mode;
    public final Object target;
    public final boolean flag;

    public ActivityToggleAction(AppManagementActivity activity, boolean state) {
        mode = 1;
        this.target = activity;
        this.flag = state;
    }

    public ActivityToggleAction(boolean state, State animatedValue) {
        mode = 0;
        this.flag = state;
        this.target = animatedValue;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        boolean flag = this.flag;
        Object target = this.target;
        switch (mode) {
            case 0: {
                State animatedValue = (State) target;
                // Example: with flag false, a State holding 0.5F gives true and one holding 0.0F
                // gives false. The cast throws ClassCastException if the State does not hold a
                // Number.
                return flag || ((Number) animatedValue.getValue()).floatValue() > 0.0F;
            }
            // Every mode other than 0 lands here and calls fetchApps with 0L and flag.
            default: {
                AppManagementActivity activity = (AppManagementActivity) target;
                activity.fetchApps(0L, flag);
                return Unit.INSTANCE;
            }
        }
    }
}
