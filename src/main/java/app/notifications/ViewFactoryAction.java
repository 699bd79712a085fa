package app.notifications;

import android.content.Context;

import app.emoji2.AutoLinkTextView;

import kotlin.jvm.functions.Function1;

/**
 * One AndroidView factory whose body is chosen by kind. Kind 20 makes the text view of a chat
 * message; LabelBinder then sets its text, colour and long-press listener.
 */
public final class ViewFactoryAction implements Function1 {
    public final byte kind;

    public ViewFactoryAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        Context context = (Context) arg;
        switch (kind) {
            case 20: {
                AutoLinkTextView view = new AutoLinkTextView(context);
                // Links in a message are found and made clickable, as in post bodies.
                view.setAutoWebLinksEnabled(true);
                return view;
            }
            default:
                return null;
        }
    }
}
