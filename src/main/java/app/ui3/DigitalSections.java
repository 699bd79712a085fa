/*
 * Maps the four known digital_section keys to an icon resource and a default label, with 0 and ""
 * for any other key. buildSectionLabel prefixes a topic's body with a tinted icon and a section
 * label, all covered by one clickable ActionSpan, choosing the label from the battery screen-on
 * time, the topic's own label, the default label, or the paid price.
 */
package app.ui3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.talverex.sailboat.R;

import org.json.JSONObject;

import app.community.feed.ActionSpan;
import app.content.ProfileCache;
import app.errors.ErrorFactory;
import app.image.CenteredImageSpan;

public abstract class DigitalSections {
    public static int getSectionIcon(String sec) {
        if ("battery".equals(sec)) return R.drawable.ic_digital_section_battery;
        if ("hands_on".equals(sec)) return R.drawable.ic_digital_section_hands_on;
        if ("paid_price".equals(sec)) return R.drawable.ic_digital_section_paid_price;
        if ("feedback".equals(sec)) return R.drawable.ic_digital_section_feedback;
        return 0;
    }

    public static String getSectionLabel(String sec) {
        if ("battery".equals(sec)) return "\u7eed\u822a";
        if ("hands_on".equals(sec)) return "\u4e0a\u624b";
        if ("paid_price".equals(sec)) return "\u5230\u624b\u4ef7";
        if ("feedback".equals(sec)) return "\u53cd\u9988";
        return "";
    }

    /**
     * Only 60 to 1440 minutes in steps of 30 are formatted; whole hours come from minutes / 60 and
     * ".5" is added when 30 minutes remain, so 90 passes 1 and ".5", 120 passes 2 and "", and 45
     * returns "".
     */
    public static String formatScreenOnTime(int minutes) {
        if (minutes < 60 || minutes > 1440 || minutes % 30 != 0) return "";
        return ErrorFactory.format(new StringBuilder().append(minutes / 60), minutes % 60 == 0 ? "" : ".5", "\u5c0f\u65f6");
    }

    public static boolean isDigitalSection(String sec) {
        return "battery".equals(sec)
                || "hands_on".equals(sec)
                || "paid_price".equals(sec)
                || "feedback".equals(sec);
    }

    public static CharSequence buildSectionLabel(Context context, JSONObject topic, CharSequence body, int primaryColor, Runnable onJump) {
        // The body is returned untouched when topic is null, the section key is unknown, or
        // board_id is missing or not positive; body itself must not be null.
        if (topic == null || !isDigitalSection(topic.optString("digital_section"))
                || topic.optInt("board_id", 0) <= 0) return body;
        String section = topic.optString("digital_section");
        int screenOn = topic.optInt("battery_screen_on_minutes", 0);
        String label = topic.optString("digital_section_label", "");
        String screenOnText;
        // screenOnText is computed only for battery; an out-of-range time falls through to the
        // topic's label or the default one.
        if ("battery".equals(section)
                && !(screenOnText = formatScreenOnTime(screenOn)).isEmpty()) {
            label = ErrorFactory.join("\u7eed\u822a ", screenOnText, "\u4eae\u5c4f");
        } else if (label == null || label.isEmpty()) {
            label = getSectionLabel(section);
        }
        // A valid paid_price_cents replaces whatever label was chosen above.
        if ("paid_price".equals(section)
                && ProfileCache.isValidUserId(topic.optInt("paid_price_cents", 0))) {
            label = "\u5230\u624b\u4ef7 \u00a5" + ProfileCache.formatAmount(topic.optInt("paid_price_cents"));
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // getSectionIcon cannot return 0 here, since the section passed isDigitalSection above.
        Drawable icon = context.getDrawable(getSectionIcon(section));
        if (icon != null) {
            // mutate keeps the tint and bounds off the drawable state shared with other users of
            // the same resource.
            icon = icon.mutate();
            icon.setTint(primaryColor);
            // 17dp in pixels, e.g. density 2.75 gives 46.75, rounded to 47.
            int size = Math.round(17.0f * context.getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, size, size);
            builder.append('\uFFFC').append(' ');
            // The image span covers only the U+FFFC placeholder at index 0; the space after it
            // separates icon from label.
            builder.setSpan(new CenteredImageSpan(icon, 0, false), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(label);
        // Spans everything built so far, so the icon and label are clickable and the body appended
        // next is not.
        builder.setSpan(new ActionSpan(primaryColor, onJump), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (body.length() > 0) builder.append(' ').append(body);
        return builder;
    }
}
