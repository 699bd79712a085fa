/*
 * Confirm button handler for the bottom-sheet pickers on the publish screen. Mode 0 turns the
 * picked index into an expiry timestamp and shows it in the expiry label and the poll editor. Any
 * other mode turns it into a duration value and refreshes that label. In both modes a click while
 * the picker is still scrolling does nothing and the dialog stays open.
 */
package app.community.publish;

import android.view.View;
import android.widget.TextView;

import app.poll.view.PollOptionsEditor;
import app.sheet.BottomSheetDialog;
import app.widget.picker.ValuePickerView;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PublishOptionClickListener implements View.OnClickListener {
    public final byte mode;
    public final TopicPublish publish;
    public final ValuePickerView picker;
    public final BottomSheetDialog dialog;

    public PublishOptionClickListener(TopicPublish publish, ValuePickerView picker, BottomSheetDialog dialog, byte mode) {
        this.mode = mode;
        this.publish = publish;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        BottomSheetDialog dialog = this.dialog;
        ValuePickerView picker = this.picker;
        TopicPublish publish = this.publish;
        switch (mode) {
            case 0:
                // Selection is ignored while the picker is still scrolling
                if (!picker.isMoving) {
                    long nowSeconds = System.currentTimeMillis() / 1000L;
                    // Expiry in epoch seconds, index + 1 days from now: index 2 gives now + 3 ×
                    // 86400 = now + 259200.
                    publish.expireAt = (picker.getSelectedIndex() + 1) * 86400L + nowSeconds;
                    // The stored value is in seconds, so it is multiplied back to milliseconds for
                    // `Date`; the pattern is formatted in the Chinese locale.
                    String label = "到期时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(publish.expireAt.longValue() * 1000L)) + " · 修改";
                    TextView expireLabel = publish.expireLabel;
                    if (expireLabel != null) {
                        expireLabel.setText(label);
                    }
                    PollOptionsEditor pollEditor = publish.pollEditor;
                    if (pollEditor != null) {
                        // The poll editor gets the same label plus a callback that refreshes the
                        // preview (action 4).
                        pollEditor.setSubtitle(new TopicPublishActionRunnable(publish, (byte) 4), label);
                    }
                    dialog.dismiss();
                }
                break;
            default:
                if (!picker.isMoving) {
                    // Index 0 gives 60 and each step adds 30, so index 3 gives 150.
                    publish.duration = picker.getSelectedIndex() * 30 + 60;
                    publish.updateDurationLabel();
                    dialog.dismiss();
                }
                break;
        }
    }
}
