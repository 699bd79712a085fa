package app.notifications;

import functions.ActionCallable;
import functions.Callback;
import results.Unit;

/**
 * Runs the callback with the draft matching the captured category code and always returns
 * Unit.UNIT.
 */
public final class CategorySelector implements ActionCallable {
    public final byte category;

    public final Callback callback;

    public CategorySelector(Callback callback, byte category) {
        this.category = category;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        byte category = this.category;
        Unit result = Unit.UNIT;
        Callback callback = this.callback;

        switch (category) {
            case 0: {
                callback.invoke(AppDraft.ACTIVITIES);
                return result;
            }
            case 1: {
                callback.invoke(AppDraft.MENTIONS);
                return result;
            }
            case 2: {
                callback.invoke(AppDraft.SYSTEM);
                return result;
            }
            case 3: {
                callback.invoke(AppDraft.LIKES);
                return result;
            }
            case 4: {
                callback.invoke(AppDraft.FOLLOWS);
                return result;
            }

            // Every code outside 0..4, negative values included, falls through to REPLIES.
            default: {
                callback.invoke(AppDraft.REPLIES);
                return result;
            }

        }
    }
}
