/*
 * Builds a grid-cell item in code: a FrameLayout item view holds a flat MaterialCardView with 14dp
 * corners. Inside the card is a centered column with an icon, a two-line centered title and a
 * subtitle row led by a red-tinted hot icon. Colors and card styling come from the host
 * DigitalLibraryView. The icon size comes from host.iconSize(), so updateIconSize can resize a
 * holder that already exists when that value changes. Clicks are wired only if the host had a
 * selection listener when the holder was created.
 */
package app.discover;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.recyclerview.widget.RecyclerView;
import app.theme.ColorUtils;
import app.typelib.DrawableFactory;

import com.talverex.sailboat.R;

public final class CardViewHolder extends RecyclerView.ViewHolder
{
    public final MaterialCardView card;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final DigitalLibraryView host;
    
    public CardViewHolder(final DigitalLibraryView digitalLibraryView) {
        // The FrameLayout is created inline for super and then read back through itemView to be
        // configured.
        super(new FrameLayout(digitalLibraryView.activity));
        final FrameLayout frameLayout = (FrameLayout) this.itemView;
        this.host = digitalLibraryView;
        // The frame is the direct child of the RecyclerView, so it needs
        // RecyclerView.LayoutParams; width fills the cell and height wraps.
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        (this.card = new MaterialCardView(digitalLibraryView.activity, null, R.attr.cardViewStyle)).setRadius(ColorUtils.dipToPx(14));
        // Zero elevation and no compat padding keep the card flat, with no extra inset around its
        // content.
        this.card.setCardElevation(0.0f);
        this.card.setUseCompatPadding(false);
        this.card.setCardBackgroundColor(digitalLibraryView.cardColor);
        digitalLibraryView.styleCard(this.card);
        frameLayout.addView(this.card, new FrameLayout.LayoutParams(-1, -2));
        final LinearLayout linearLayout = new LinearLayout(digitalLibraryView.activity);
        linearLayout.setOrientation(1);
        // Gravity 1 centers the icon, title and subtitle row horizontally in the column.
        linearLayout.setGravity(1);
        linearLayout.setPadding(ColorUtils.dipToPx(8), ColorUtils.dipToPx(10), ColorUtils.dipToPx(8), ColorUtils.dipToPx(10));
        this.card.addView(linearLayout, new FrameLayout.LayoutParams(-1, -2));
        this.icon = new ImageView(digitalLibraryView.activity);
        final int iconSize = digitalLibraryView.iconSize();
        linearLayout.addView(this.icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        (this.title = new TextView(digitalLibraryView.activity)).setTextColor(digitalLibraryView.textColor);
        this.title.setTextSize(12.0f);
        this.title.setIncludeFontPadding(false);
        // Gravity 17 centers the text on both axes. Equal min and max lines of 2 give every title
        // the same two-line height, so cells keep the same height even when a title fits on one
        // line.
        this.title.setGravity(17);
        this.title.setMinLines(2);
        this.title.setMaxLines(2);
        final LinearLayout.LayoutParams textParams = DrawableFactory.createTextParams(this.title, TextUtils.TruncateAt.END, -1, -2);
        textParams.topMargin = ColorUtils.dipToPx(6);
        linearLayout.addView(this.title, textParams);
        final LinearLayout linearLayout2 = new LinearLayout(digitalLibraryView.activity);
        linearLayout2.setOrientation(0);
        // Gravity 17 centers the hot icon and subtitle as a pair under the title.
        linearLayout2.setGravity(17);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = ColorUtils.dipToPx(2);
        linearLayout.addView(linearLayout2, layoutParams);
        final ImageView imageView = new ImageView(digitalLibraryView.activity);
        imageView.setImageResource(R.drawable.ic_hot);
        imageView.setColorFilter(Color.parseColor("#FF2D2D"));
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ColorUtils.dipToPx(12), ColorUtils.dipToPx(12));
        layoutParams2.rightMargin = ColorUtils.dipToPx(2);
        linearLayout2.addView(imageView, layoutParams2);
        (this.subtitle = new TextView(digitalLibraryView.activity)).setTextColor(digitalLibraryView.iconColor);
        this.subtitle.setTextSize(11.0f);
        this.subtitle.setIncludeFontPadding(false);
        this.subtitle.setSingleLine(true);
        linearLayout2.addView(this.subtitle, DrawableFactory.createTextParams(this.subtitle, TextUtils.TruncateAt.END, -2, -2));
        final SelectionListener selectionListener = digitalLibraryView.selectionListener;
        // Byte 0 is passed here, where the row holder passes 1. With a null listener the card
        // stays unclickable and unfocusable.
        this.card.setOnClickListener((selectionListener == null) ? null : new ClickDispatcher(this, digitalLibraryView, (byte)0));
        this.card.setClickable(selectionListener != null);
        this.card.setFocusable(selectionListener != null);
    }
    
    /**
     * Re-reads host.iconSize() and writes the icon's layout params only when the width or height
     * differs. For example, if the icon is 56px and the host now returns 64, both sides are set to
     * 64 and setLayoutParams requests a layout. A second call with 64 changes nothing.
     */
    public final void updateIconSize() {
        final int iconSize = this.host.iconSize();
        final ViewGroup.LayoutParams layoutParams = this.icon.getLayoutParams();
        if (layoutParams.width != iconSize || layoutParams.height != iconSize) {
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
            this.icon.setLayoutParams(layoutParams);
        }
    }
}
