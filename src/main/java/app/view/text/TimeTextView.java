/*
 * Single-line label that shows either a primary text or a reformatted timestamp, plus an optional
 * suffix. setTimes normalizes its inputs, parses the timestamp, then calls refreshDisplay.
 * refreshDisplay derives the text, clickability and spoken description from the stored fields, so
 * any direct field change needs a refreshDisplay call before it shows.
 */
package app.view.text;

import app.notifications.ClickHandler2;

import android.text.TextUtils;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Locale;

public final class TimeTextView extends TextView {
    /**
     * Takes year, month, day, hours and minutes, with optional seconds. The strict resolver
     * rejects impossible calendar values instead of adjusting them.
     */
    public static final DateTimeFormatter STRICT_FORMATTER = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm[:ss]", Locale.ROOT).withResolverStyle(ResolverStyle.STRICT);
    public static final DateTimeFormatter SHORT_FORMATTER = DateTimeFormatter.ofPattern("yy-M-d HH:mm", Locale.ROOT);
    public String primaryText = "";
    public String timeText = "";
    public boolean relativeMode;
    public String suffix = "";

    public TimeTextView(TopicPostDetail activity) {
        super(activity);
        setSingleLine(true);
        setOnClickListener(new ClickHandler2(this, (byte) 5));
        // setOnClickListener makes the view clickable, so clickability is turned off afterwards;
        // refreshDisplay enables it only when a time is present.
        setClickable(false);
    }

    public final void refreshDisplay() {
        boolean hasTime = !TextUtils.isEmpty(this.timeText);
        // The time is shown only in relative mode, and only when parsing produced text; otherwise
        // primaryText is shown. The suffix follows a single space, or stands alone when the shown
        // text is empty.
        String displayText = this.relativeMode && hasTime ? this.timeText : this.primaryText;
        if (!TextUtils.isEmpty(this.suffix)) {
            String separator = TextUtils.isEmpty(displayText) ? "" : " ";
            displayText = new StringBuilder().append(displayText).append(separator).append(this.suffix).toString();
        }

        setText(displayText);
        setClickable(hasTime);
        String description = displayText;
        if (hasTime) {
            // One of two hint phrases, chosen by relativeMode, is added to the spoken description
            // only when the view is clickable.
            String modeText = this.relativeMode ? "，点击显示相对时间" : "，点击显示详细时间";
            description = new StringBuilder().append(displayText).append(modeText).toString();
        }
        setContentDescription(description);
    }

    public final void setTimes(String primary, String timestamp, String suffix) {
        this.primaryText = primary == null ? "" : primary;
        String formatted = "";
        if (!TextUtils.isEmpty(timestamp)) {
            try {
                // A timestamp that fails strict parsing leaves timeText empty, so the view falls
                // back to primaryText and is not clickable. On success the seconds are dropped,
                // the year is cut to two digits, and month and day lose their padding.
                formatted = LocalDateTime.parse(timestamp.trim(), STRICT_FORMATTER).format(SHORT_FORMATTER);
            } catch (DateTimeParseException ignored) {
            }
        }
        this.timeText = formatted;
        this.suffix = suffix == null ? "" : suffix;
        refreshDisplay();
    }
}
