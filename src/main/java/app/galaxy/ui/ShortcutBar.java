/*
 * Shows up to four shortcut slots in a horizontal row of equal-width columns, each a clickable
 * layout holding a rounded image card above a two-line title. The constructor builds all four
 * slots, then binds a remembered shortcut list. bindItems clears every slot, then places each
 * valid JSON shortcut into the slot named by its 1-based "slot" field, loads its image, and hides
 * the whole bar when no shortcut is accepted. onMeasure grows the cards from 44dp to 48dp once the
 * content width reaches 600dp. While locked is true, bindItems leaves the current contents
 * unchanged.
 */
package app.galaxy.ui;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.community.feed.ClickHandler;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.notifications.ActivityStateSupplier;
import app.theme.ColorUtils;
import com.google.android.material.card.MaterialCardView;

import com.talverex.sailboat.R;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShortcutBar extends LinearLayout {

    /**
     * When true, bindItems returns at once and the slots keep their current contents.
     */
    public boolean locked;
    /**
     * The JSONObjects accepted by the last bindItems, in input order rather than slot order.
     */
    public final ArrayList shownItems;
    public final ImageLoader imageLoader;
    public final UserListCallback listener;
    /**
     * The four slot arrays run in parallel: index i in each holds part of the same slot.
     */
    public final MaterialCardView[] slotCards;
    public final ImageView[] slotImages;
    public final LinearLayout[] slotLayouts;
    public final TextView[] slotTitles;

    public ShortcutBar(BaseActivity context,
                       int textColor, UserListCallback listener) {
        super(context);
        this.shownItems = new ArrayList<Object>();
        this.slotLayouts = new LinearLayout[4];
        this.slotImages = new ImageView[4];
        this.slotTitles = new TextView[4];
        this.slotCards = new MaterialCardView[4];
        this.listener = listener;

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.TOP);
        imageLoader = ImageLoader.getInstance(context);

        for (int i = 0; i < 4; i++) {
            LinearLayout slot = new LinearLayout(context);
            slot.setOrientation(LinearLayout.VERTICAL);
            slot.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            slot.setPadding(ColorUtils.dipToPx(3), ColorUtils.dipToPx(8),
                    ColorUtils.dipToPx(3), ColorUtils.dipToPx(8));

            // A transparent rounded background gives the slot a 12dp rounded outline, so
            // clipToOutline clips the ripple foreground to those corners.
            GradientDrawable sw = new GradientDrawable();
            sw.setColor(0);
            sw.setCornerRadius(ColorUtils.dipToPx(12));
            slot.setBackground(sw);
            // Resolves the theme's selectableItemBackground for the touch ripple; the TypedArray
            // is recycled as soon as the drawable is read.
            TypedArray ta =
                    context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            Drawable foreground = ta.getDrawable(0);
            ta.recycle();
            slot.setForeground(foreground);
            slot.setForegroundGravity(Gravity.FILL);
            slot.setClipToOutline(true);

            slot.setClickable(true);
            slot.setFocusable(true);

            slotLayouts[i] = slot;

            // Width 0 with weight 1 splits the row into four equal columns.
            LinearLayout.LayoutParams slotLp = new LinearLayout.LayoutParams(0, -2,
                    1.0f);
            this.addView(slot, slotLp);

            final MaterialCardView card =
                    new MaterialCardView(context, null, R.attr.cardViewStyle);
            card.setRadius(ColorUtils.dipToPx(12));
            card.setCardElevation(0f);
            card.setUseCompatPadding(false);
            slotCards[i] = card;
            // 44dp is the starting size; onMeasure switches it to 48dp on wide layouts.
            slot.addView(card, new LinearLayout.LayoutParams(
                    ColorUtils.dipToPx(44), ColorUtils.dipToPx(44)));

            final ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotImages[i] = image;
            card.addView(image, new FrameLayout.LayoutParams(-1, -1));
            final TextView title = new TextView(context);
            title.setTextSize(13.0f);
            title.setTextColor(textColor);
            title.setGravity(Gravity.CENTER);
            title.setMaxLines(2);
            title.setEllipsize(TextUtils.TruncateAt.END);
            slotTitles[i] = title;
            final LinearLayout.LayoutParams titleLp =
                    new LinearLayout.LayoutParams(-1, -2);

            titleLp.topMargin = ColorUtils.dipToPx(6);
            slot.addView(title, titleLp);
        }
        List items = (List) WuiPageState.rememberState(context,
                "discover.promotionShortcuts", new ActivityStateSupplier(this, (byte) 19));
        // A missing saved list binds an empty array, which hides the bar.
        bindItems(items == null ? new JSONArray() : new JSONArray(items));

    }

    /**
     * A slot shows an entry only when that entry has a slot from 1 to 4, an http or https
     * target_url, a non-empty image_url and a non-empty title. The first valid entry for a slot
     * wins. Slots without an entry stay invisible but keep their columns.
     */
    public final void bindItems(JSONArray shortcuts) {
        if (locked) {
            return;
        }
        shownItems.clear();

        int endIndex = 0;
        for (int i = 4; endIndex < i; endIndex++) {
            // INVISIBLE rather than GONE keeps each column's space, so a slot-3 shortcut stays in
            // the third column even when slots 1 and 2 are empty.
            slotLayouts[endIndex].setVisibility(View.INVISIBLE);
            slotLayouts[endIndex].setOnClickListener(null);
            // Cancels any image still loading into the slot, so a previous bind's image cannot
            // land over the new one.
            imageLoader.cancel(slotImages[endIndex]);
            slotTitles[endIndex].setText("");
        }

        boolean[] usedSlots = new boolean[4];

        for (int i = 0; i < shortcuts.length(); i++) {
            JSONObject item = shortcuts.optJSONObject(i);
            if (item != null) {
                // "slot" is 1-based: slot 1 gives index 0, and a missing slot gives -1, which is
                // rejected.
                int targetSlot = item.optInt("slot", 0) - 1;
                String targetUrl = item.optString("target_url", "");
                if (targetSlot >= 0 && targetSlot < 4 && !usedSlots[targetSlot] && targetUrl.matches("(?i)^https?://.+") && !TextUtils.isEmpty(item.optString("image_url")) &&
                        !TextUtils.isEmpty(item.optString("title"))) {
                    usedSlots[targetSlot] = true;
                    shownItems.add(item);
                    slotLayouts[targetSlot].setVisibility(VISIBLE);
                    slotTitles[targetSlot].setText(item.optString("title"));
                    slotLayouts[targetSlot].setContentDescription(item.optString("title"));
                    slotLayouts[targetSlot].setOnClickListener(
                            new ClickHandler(this,
                                    item,
                                    (byte) 2));

                    imageLoader.load(item.optString("image_url"),
                            slotImages[targetSlot],
                            ImageCategory.ACTIVITY);
                }
            }
        }

        // GONE takes the bar out of the layout when nothing was accepted.
        setVisibility(!shownItems.isEmpty() ? VISIBLE : GONE);
        this.requestLayout();

    }

    /**
     * Cards become 48dp when the width minus padding is at least 600dp, and 44dp otherwise. Layout
     * params are replaced only when the size actually changes, and before super.onMeasure so the
     * children are measured at the new size.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean wide = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() -
                this.getPaddingRight() >= ColorUtils.dipToPx(600);
        int cardSize = ColorUtils.dipToPx(wide ? 48 : 44);
        MaterialCardView[] cards = slotCards;
        int length = cards.length;

        for (int index = 0; index < length; ++index) {
            View card = cards[index];
            ViewGroup.LayoutParams params = card.getLayoutParams();
            if (params.width != cardSize) {
                params.width = cardSize;
                params.height = cardSize;
                card.setLayoutParams(params);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
