/*
 * Binds a captured colour, text and long-press callback to an AutoLinkTextView, as a one-argument
 * view update.
 */
package app.chat;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.color.ColorUtils;

import app.emoji2.AutoLinkTextView;

/** Binds label text and colour and a long-press listener to a text view. */
public final class LabelBinder implements Function1 {
    public final long color;
    public final String text;
    public final Function1 longClickListener;

    public LabelBinder(long color, String text, Function1 longClickListener) {
        this.color = color;
        this.text = text;
        this.longClickListener = longClickListener;
    }

    @Override
    public final Object invoke(Object arg) {
        AutoLinkTextView view = (AutoLinkTextView) arg;
        view.getClass();
        // setTextColor takes an int, so the packed long colour is first converted with
        // ColorUtils.toInt.
        view.setTextColor(ColorUtils.toInt(color));
        view.setText(text);
        // A new LongClickForwarder wrapping the callback is built on each bind, replacing any
        // earlier listener.
        view.setOnLongClickListener(new LongClickForwarder(longClickListener, (byte) 0));
        return Unit.INSTANCE;
    }
}
