/*
 * Builds a flat rounded card with an icon, a heading and a participant count on the left, and an
 * accent-coloured average value with a caption on the right. The constructor assembles the view
 * tree once and keeps the two changing text views in public fields. bindData then rewrites only
 * those two views from a JSONObject. The constructor ends with bindData(null), so the card shows
 * loading placeholders until real data is bound.
 */
package app.callback;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.json.JSONObject;

import com.google.android.material.card.MaterialCardView;

public final class ScreenTimeCard extends MaterialCardView {
        public final TextView participantCountText;
        public final TextView averageHoursText;

        public ScreenTimeCard(Context context, int cardBorderColor, int textColor, int subtitleColor) {
            // Passes the theme's cardViewStyle attribute as the default style, and the radius,
            // elevation and colour calls below then override what it sets.
            super(context, null, R.attr.cardViewStyle);
            setRadius(ColorUtils.dipToPx(20));
            setCardElevation(0f);
            setUseCompatPadding(false);
            setPreventCornerOverlap(false);
            setCardBackgroundColor(cardBorderColor);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(android.view.Gravity.CENTER_VERTICAL);
            content.setBaselineAligned(false);
            content.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(16), ColorUtils.dipToPx(16), ColorUtils.dipToPx(16));
            // MaterialCardView is a FrameLayout, so the single content row needs FrameLayout
            // parameters.
            addView(content, new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout left = new LinearLayout(context);
            left.setOrientation(LinearLayout.VERTICAL);
            // Zero width with weight 1 gives the left column whatever width the value box leaves,
            // so a long count text wraps instead of pushing the value off the card.
            content.addView(left, new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f));

            LinearLayout title = new LinearLayout(context);
            title.setOrientation(LinearLayout.HORIZONTAL);
            title.setGravity(android.view.Gravity.CENTER_VERTICAL);
            title.setBaselineAligned(false);
            left.addView(title, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            ImageView screenTimeIcon = new ImageView(context);
            screenTimeIcon.setImageResource(R.drawable.ic_digital_section_battery);
            screenTimeIcon.setImageTintList(ColorStateList.valueOf(AccentColors.getAccentColor()));
            screenTimeIcon.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    ColorUtils.dipToPx(20),
                    ColorUtils.dipToPx(20));
            iconParams.setMarginEnd(ColorUtils.dipToPx(6));
            title.addView(screenTimeIcon, iconParams);

            TextView heading = label(context, 16, Typeface.BOLD, textColor);
            heading.setText("续航时长");
            title.addView(heading, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            participantCountText = label(context, 12, Typeface.NORMAL, subtitleColor);
            LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            countParams.topMargin = ColorUtils.dipToPx(6);
            left.addView(participantCountText, countParams);

            LinearLayout valueBox = new LinearLayout(context);
            valueBox.setOrientation(LinearLayout.VERTICAL);
            valueBox.setGravity(android.view.Gravity.END);
            LinearLayout.LayoutParams valueBoxParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            valueBoxParams.setMarginStart(ColorUtils.dipToPx(12));
            content.addView(valueBox, valueBoxParams);

            // The accent colour is read once here, so a later change to the accent does not
            // recolour an existing card.
            averageHoursText = label(context, 20, Typeface.BOLD, AccentColors.getAccentColor());
            valueBox.addView(averageHoursText);

            TextView averageLabel = label(context, 12, Typeface.NORMAL, subtitleColor);
            averageLabel.setText("平均亮屏时长");
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = ColorUtils.dipToPx(4);
            valueBox.addView(averageLabel, labelParams);

            bindData(null);
        }

        /**
         * setTextSize(float) reads the size in scaled pixels. Turning off font padding removes the
         * extra space above and below the text, so the caller's margins set the gaps.
         */
        public static TextView label(Context context, float size, int style, int color) {
            TextView view = new TextView(context);
            view.setTextSize(size);
            view.setTypeface(Typeface.DEFAULT, style);
            view.setTextColor(color);
            view.setIncludeFontPadding(false);
            return view;
        }

        public final void bindData(JSONObject data) {
            if (data == null) {
                participantCountText.setText("正在加载数据");
                averageHoursText.setText("—");
                return;
            }
            // A missing or non-numeric participant_count falls back to -1, which selects the
            // no-count message. A count of 0 or more is shown as that number with the people
            // suffix.
            int participantCount = data.optInt("participant_count", -1);
            participantCountText.setText(participantCount < 0
                    ? "暂无人数数据" : participantCount + "人提供了数据");
            // NaN is the fallback for a missing or non-numeric field, so the finiteness check
            // below also catches absent data.
            double averageMinutes = data.optDouble("average_screen_on_minutes", Double.NaN);
            // 只显示 60 到 1440 分钟之间的平均值
            if (!Double.isFinite(averageMinutes)
                    || averageMinutes < 60.0
                    || averageMinutes > 1440.0) {
                // Values outside the range, such as 45 or 1500 minutes, show the no-data text, and
                // the count line set above is left as it is.
                averageHoursText.setText("暂无数据");
                return;
            }
            // Converts minutes to hours and rounds half-up to one decimal, so 125 minutes gives
            // 2.0833, which rounds to 2.1.
            BigDecimal hours = BigDecimal.valueOf(averageMinutes / 60.0)
                    .setScale(1, RoundingMode.HALF_UP);
            // stripTrailingZeros drops a zero decimal, so 120 minutes gives 2.0, shown as 2.
            // toPlainString stops it turning into exponent form: 600 minutes gives 10.0, which
            // strips to 1E+1 but prints as 10.
            averageHoursText.setText((hours.signum() == 0
                    ? new BigDecimal(BigInteger.ZERO, 0) : hours.stripTrailingZeros())
                    .toPlainString() + "小时");
        }
}
