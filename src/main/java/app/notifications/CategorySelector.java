/*
 * Turns a captured byte code into one NoticeType constant and passes it to a captured one-argument
 * callback each time this zero-argument function is invoked; the callback's own return value is
 * discarded.
 */
package app.notifications;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Runs the callback with the draft matching the captured category code and always returns
 * Unit.INSTANCE.
 */
public final class CategorySelector implements Function0 {
    public final byte category;

    public final Function1 callback;

    /**
     * The callback comes first and the code second; both fields are final, so each instance always
     * reports the same category.
     */
    public CategorySelector(Function1 callback, byte category) {
        this.category = category;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        byte category = this.category;
        Unit result = Unit.INSTANCE;
        Function1 callback = this.callback;

        // Codes 0 to 4 map to ACTIVITIES, MENTIONS, SYSTEM, LIKES and FOLLOWS; every other byte,
        // including negatives, falls to REPLIES, so code 7 yields REPLIES.
        switch (category) {
            case 0: {
                callback.invoke(NoticeType.ACTIVITIES);
                return result;
            }
            case 1: {
                callback.invoke(NoticeType.MENTIONS);
                return result;
            }
            case 2: {
                callback.invoke(NoticeType.SYSTEM);
                return result;
            }
            case 3: {
                callback.invoke(NoticeType.LIKES);
                return result;
            }
            case 4: {
                callback.invoke(NoticeType.FOLLOWS);
                return result;
            }

            default: {
                callback.invoke(NoticeType.REPLIES);
                return result;
            }

        }
    }
}
