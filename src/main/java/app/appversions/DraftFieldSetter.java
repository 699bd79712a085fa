/*
 * Acts as a Kotlin one-argument function that applies one editor change to the app draft, with
 * kind choosing which change. Kind 1 takes an Integer, ignores its value and refreshes the editor
 * state. Kinds 0, 2 and 3 store the input String as the ICP number, app name or description, and
 * any other kind stores it as the changelog. The draft is read from the activity at call time, and
 * a null draft is reported through Checks.throwUninitialized.
 */
package app.appversions;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;

import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;

public final class DraftFieldSetter implements Function1 {
    /**
     * Chosen when the function is built and fixed for its lifetime; it selects the field that
     * invoke writes.
     */
    public final byte kind;
    public final AppEditorActivity activity;

    public DraftFieldSetter(AppEditorActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object input) {
        byte var = this.kind;
        Unit unit = Unit.INSTANCE;
        AppEditorActivity activity = this.activity;
        // Every branch returns Unit.INSTANCE on success.
        switch (var) {
            case 1: {
                Integer changed = (Integer) input;
                int version = AppEditorActivity.pendingLoad;
                activity.updateState();
                return unit;
            }
            case 0: {
                String val = (String) input;
                int version = AppEditorActivity.pendingLoad;
                AppSubmitViewModel draft = activity.draft;
                // Because the draft is fetched on each call, a setter built before the draft
                // exists works once the draft is set.
                if (draft != null) {
                    draft.icpNumber = val;
                    return unit;
                } else {
                    Checks.throwUninitialized("draft");
                    throw null;
                }
            }
            case 2: {
                String val = (String) input;
                int version = AppEditorActivity.pendingLoad;
                AppSubmitViewModel draft = activity.draft;
                if (draft != null) {
                    draft.appName = val;
                    return unit;
                } else {
                    Checks.throwUninitialized("draft");
                    throw null;
                }
            }
            case 3: {
                String val = (String) input;
                int version = AppEditorActivity.pendingLoad;
                AppSubmitViewModel draft = activity.draft;
                if (draft != null) {
                    draft.appDescription = val;
                    return unit;
                } else {
                    Checks.throwUninitialized("draft");
                    throw null;
                }
            }
            default: {
                String val = (String) input;
                int version = AppEditorActivity.pendingLoad;
                AppSubmitViewModel draft = activity.draft;
                if (draft != null) {
                    draft.changelog = val;
                    return unit;
                } else {
                    Checks.throwUninitialized("draft");
                    throw null;
                }
            }
        }
    }
}
