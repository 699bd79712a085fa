/*
 * Bold, single-line, centred text view that shows a rank number. Ranks 1 to 3 get fixed colours,
 * and every other rank gets rankColor at alpha 150.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public final class RankTextView extends AppCompatTextView {
    public final int rankColor;

    public RankTextView(Context context, int rankColor) {
        super(context);
        this.rankColor = rankColor;
        setTextSize(15F);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setSingleLine(true);
    }

    /**
     * Ranks below 1 are shown as "1", but the colour is picked from the raw value. A rank of 0
     * therefore reads "1" in the faded colour, not the rank-1 colour.
     */
    public void setRank(int rank) {
        setText(String.valueOf(Math.max(1, rank)));
        // Alpha 150 of 255 draws the fallback colour at about 59% opacity.
        setTextColor(
                rank == 1
                        ? Color.parseColor("#FF2D2D")
                        : rank == 2
                        ? Color.parseColor("#FF8A00")
                        : rank == 3
                        ? Color.parseColor("#2979FF")
                        : Color.argb(
                        150,
                        Color.red(rankColor),
                        Color.green(rankColor),
                        Color.blue(rankColor)));
    }
}
