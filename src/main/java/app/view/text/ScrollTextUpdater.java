/*
 * Sets the stored text and color on the TextView that is a ScrollView's first child.
 */
package app.view.text;

import app.color.ColorUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ScrollTextUpdater implements Function1 {
    public final String text;
    public final long color;

    public ScrollTextUpdater(String str, long j) {
        this.text = str;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj) {
        View childAt;
        ScrollView scrollView = (ScrollView) obj;
        // A null view or a missing first child throws NullPointerException from getClass. A first
        // child that is not a TextView throws ClassCastException.
        scrollView.getClass();
        childAt = scrollView.getChildAt(0);
        childAt.getClass();
        TextView textView = (TextView) childAt;
        // Text is set only when it differs from what is shown, while the color is applied on every
        // call.
        if (!TextUtils.equals(textView.getText(), this.text)) {
            textView.setText(this.text);
        }

        textView.setTextColor(ColorUtils.toColorInt(this.color));
        return Unit.INSTANCE;
    }
}
