package app.notifications;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One click action whose body is chosen by kind. Kind 4 is a tap on a chat image's placeholder:
 * the image click callback receives the View the placeholder is composed in.
 */
public final class ViewClickAction implements Function0 {
    public final byte kind;
    public final Object callback;
    public final Object view;

    public ViewClickAction(Object callback, Object view, byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 4: {
                Function1 onImageClick = (Function1) callback;
                onImageClick.invoke((View) view);
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
