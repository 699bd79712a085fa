/*
 * Builds a list-row item in code inside a supplied MaterialCardView. The row has a 48dp icon on
 * the left, then a column with a bold title of up to two lines and a subtitle row that starts with
 * a small red-tinted hot icon. Text colors come from the host DigitalLibraryView, and the icon and
 * text views are public fields for the binding code to fill. Click handling is wired only if the
 * host has a selection listener when the holder is built.
 */
package app.discover;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.recyclerview.widget.RecyclerView;
import app.theme.ColorUtils;
import app.typelib.DrawableFactory;

import com.talverex.sailboat.R;

public final class AppItemViewHolder extends RecyclerView.ViewHolder
{
    public final MaterialCardView card;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final DigitalLibraryView host;
    
    /**
     * The row content goes into the supplied card; linearLayout is only handed to super as the
     * RecyclerView item view.
     */
    public AppItemViewHolder(final DigitalLibraryView digitalLibraryView, final LinearLayout linearLayout, final MaterialCardView card) {
        super(linearLayout);
        this.host = digitalLibraryView;
        this.card = card;
        final LinearLayout linearLayout2 = new LinearLayout(digitalLibraryView.activity);
        // Orientation 0 is horizontal and gravity 16 centers children vertically, so the icon and
        // text column share one center line.
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(16);
        // The 12dp value is reused for the left and right padding, while top and bottom use 8dp.
        final int dipToPx = ColorUtils.dipToPx(12);
        linearLayout2.setPadding(dipToPx, ColorUtils.dipToPx(8), dipToPx, ColorUtils.dipToPx(8));
        this.icon = new ImageView(digitalLibraryView.activity);
        linearLayout2.addView(this.icon, new LinearLayout.LayoutParams(ColorUtils.dipToPx(48), ColorUtils.dipToPx(48)));
        final LinearLayout linearLayout3 = new LinearLayout(digitalLibraryView.activity);
        linearLayout3.setOrientation(1);
        // Width 0 with weight 1 gives the text column all the width left after the icon and its
        // 12dp margin, so long text truncates instead of widening the row.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        layoutParams.leftMargin = ColorUtils.dipToPx(12);
        linearLayout2.addView(linearLayout3, layoutParams);
        (this.title = new TextView(digitalLibraryView.activity)).setTextColor(digitalLibraryView.textColor);
        this.title.setTextSize(14.0f);
        this.title.setIncludeFontPadding(false);
        this.title.setTypeface(Typeface.DEFAULT_BOLD);
        this.title.setMaxLines(2);
        // End ellipsis together with maxLines 2 cuts long titles after the second line; -1 and -2
        // request match-parent width and wrap-content height.
        linearLayout3.addView(this.title, DrawableFactory.createTextParams(this.title, TextUtils.TruncateAt.END, -1, -2));
        final LinearLayout linearLayout4 = new LinearLayout(digitalLibraryView.activity);
        linearLayout4.setOrientation(0);
        linearLayout4.setGravity(16);
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = ColorUtils.dipToPx(4);
        linearLayout3.addView(linearLayout4, layoutParams2);
        // The hot icon is a fixed 13dp square tinted with a fixed red, with a 1dp gap before the
        // subtitle text.
        final ImageView imageView = new ImageView(digitalLibraryView.activity);
        imageView.setImageResource(R.drawable.ic_hot);
        imageView.setColorFilter(Color.parseColor("#FF2D2D"));
        final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ColorUtils.dipToPx(13), ColorUtils.dipToPx(13));
        layoutParams3.rightMargin = ColorUtils.dipToPx(1);
        linearLayout4.addView(imageView, layoutParams3);
        (this.subtitle = new TextView(digitalLibraryView.activity)).setTextColor(digitalLibraryView.iconColor);
        this.subtitle.setTextSize(12.0f);
        this.subtitle.setIncludeFontPadding(false);
        this.subtitle.setSingleLine(true);
        linearLayout4.addView(this.subtitle, DrawableFactory.createTextParams(this.subtitle, TextUtils.TruncateAt.END, -2, -2));
        card.addView(linearLayout2, new FrameLayout.LayoutParams(-1, -2));
        // The listener is read once here: if it is null, the card gets no click listener and is
        // neither clickable nor focusable, and holders already built stay that way. Byte 1 is
        // passed where CardViewHolder passes 0.
        final SelectionListener selectionListener = digitalLibraryView.selectionListener;
        card.setOnClickListener((selectionListener == null) ? null : new ClickDispatcher(this, digitalLibraryView, (byte)1));
        card.setClickable(selectionListener != null);
        card.setFocusable(selectionListener != null);
    }
}
