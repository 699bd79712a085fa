/*
 * Handles touches on TextView text so a ClickableSpan fires only when the finger goes down and
 * comes up on that same span. The text selection serves as the press state. On down it is set to
 * the span's range, each later event reads the pressed span back from it, move clears it when the
 * finger leaves the span, and up clicks only on a match. findClickableSpan turns the touch point
 * into a character offset through the text layout.
 */
package app.emoji2;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkTouchMovement extends LinkMovementMethod {
    public static final LinkTouchMovement INSTANCE = new LinkTouchMovement();

    public static ClickableSpan findClickableSpan(TextView textView, Spannable buffer, MotionEvent event) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            // Converts view coordinates into layout coordinates by removing padding and adding
            // scroll.
            int left = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
            int top = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
            if (left >= 0 && top >= 0 && top <= layout.getHeight()) {
                int line = layout.getLineForVertical(top);
                // Rejects points left or right of the line's text, so a tap in blank space after a
                // short line does not hit the span on its last character.
                if (!((float) left < layout.getLineLeft(line)) && !((float) left > layout.getLineRight(line))) {
                    int offset = layout.getOffsetForHorizontal(line, (float) left);
                    ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
                    if (spans.length > 0) {
                        // When several spans cover the offset, the first returned is used.
                        return spans[0];
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        int start = Selection.getSelectionStart(buffer);
        int end = Selection.getSelectionEnd(buffer);
        ClickableSpan pressedSpan = null;
        // Selection bounds are negative when nothing is selected, which means no span is pressed.
        if (start >= 0 && end >= 0) {
            ClickableSpan[] spans = buffer.getSpans(start, end, ClickableSpan.class);
            if (spans.length > 0) {
                pressedSpan = spans[0];
            }
        }
        // ACTION_DOWN: returning true claims the gesture so later events reach this method.
        if (action == 0) {
            ClickableSpan span = findClickableSpan(widget, buffer, event);
            if (span == null) {
                Selection.removeSelection(buffer);
                return false;
            }
            Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
            return true;
        }
        boolean consumed = false;
        if (action == 2) {
            if (pressedSpan == null) {
                return false;
            }
            // Leaving the span clears the selection; on later moves pressedSpan is null and the
            // move returns false.
            if (findClickableSpan(widget, buffer, event) != pressedSpan) {
                Selection.removeSelection(buffer);
            }
            return true;
        }
        // ACTION_UP: reports consumed whenever a press was active, even if the finger lifted off
        // the span and no click fired.
        if (action == 1) {
            ClickableSpan span = findClickableSpan(widget, buffer, event);
            if (pressedSpan != null) {
                consumed = true;
            }
            if (pressedSpan != null && pressedSpan == span) {
                pressedSpan.onClick(widget);
            }
            Selection.removeSelection(buffer);
            return consumed;
        }
        // ACTION_CANCEL ends the press without a click.
        if (action == 3) {
            if (pressedSpan != null) {
                consumed = true;
            }
            Selection.removeSelection(buffer);
        }
        // Other actions, such as extra pointers, return false.
        return consumed;
    }
}
