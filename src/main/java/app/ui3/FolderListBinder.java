/*
 * Renders up to three folders from a JSON array into a settings section whose child 0 is left
 * alone. bindFolderList reuses MaterialCardView children in slots from index 1, replaces any other
 * view in a slot with a new card, removes leftovers, and adds an empty-state text when no folder
 * was bound. bindFolderCard wipes and rebuilds one card's content from a folder object on every
 * call, so it can be run on a reused card.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base.BaseActivity;
import app.colors.ColorMath;
import app.theme.ColorUtils;
import app.sheet.ClickListener;
import app.dispatch.DispatchRunnable;
import app.typelib.DrawableFactory;
import app.ui.row.RowBuilder;
import com.google.android.material.card.MaterialCardView;

public abstract class FolderListBinder {
	/**
	 * label titles the section row and allLabel is the empty-state text; the row's action is wired
	 * to onAll, and each card gets a DispatchRunnable built from onItem and its folder.
	 */
	public static void bindFolderList(BaseActivity ctx, MaterialCardView container, JSONArray folders,
			int colCard, int colText, int colTextSec, int colPrimary, boolean showArrow, String label,
			String allLabel, Consumer onItem, Runnable onAll) {
		LinearLayout section = RowBuilder.buildSettingRow(ctx, container, label, "全部", colText, colTextSec, new ClickListener(onAll, (byte) 4));
		// A null array counts as empty and at most the first three entries are read; e.g. five
		// entries with the second null bind two cards.
		int fc = folders == null ? 0 : Math.min(3, folders.length());
		int childIndex = 1;
		for (int i = 0; i < fc; i++) {
			JSONObject folder = folders.optJSONObject(i);
			// A null entry is skipped without using a slot, so the next folder takes its place.
			if (folder == null) continue;
			View child = section.getChildAt(childIndex);
			MaterialCardView row;
			if (child instanceof MaterialCardView) {
				row = (MaterialCardView) child;
			} else {
				// A non-card view in this slot, such as the empty-state text from an earlier bind,
				// is removed before the new card goes in at the same index.
				if (child != null) section.removeViewAt(childIndex);
				row = new MaterialCardView(ctx, null, R.attr.cardViewStyle);
				row.setUseCompatPadding(false);
				section.addView(row, childIndex, new LinearLayout.LayoutParams(-1, -2));
			}
			// List cards are flat, not first and not last, so they come out transparent, square,
			// with a gradient icon and right arrow; showArrow reaches bindFolderCard as its
			// isNight argument.
			bindFolderCard(ctx, row, folder, colCard, colText, colTextSec, colPrimary, showArrow, false, false, true,
					new DispatchRunnable(onItem, folder, (byte) 15));
			childIndex++;
		}
		// Drops children past the last bound slot, e.g. cards left from a longer earlier list.
		while (section.getChildCount() > childIndex)
			section.removeViewAt(section.getChildCount() - 1);
		// childIndex still at 1 means no card was bound.
		if (childIndex == 1) {
			TextView empty = new TextView(ctx);
			empty.setText(allLabel);
			empty.setTextSize(13.0f);
			empty.setTextColor(colTextSec);
			empty.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(18), ColorUtils.dipToPx(16), ColorUtils.dipToPx(18));
			DrawableFactory.addView(-1, -2, section, empty);
		}
	}

	/**
	 * isFirst picks a solid icon background and a check mark, isLast marks the card selected and
	 * tints it, flatCard makes it transparent with square corners; isNight only changes mix
	 * factors and the icon surface color.
	 */
	public static void bindFolderCard(Context ctx, MaterialCardView row, JSONObject folder, int colCard, int colText, int colTextSec, int colPrimary, boolean isNight, boolean isFirst, boolean isLast, boolean flatCard, Runnable onClick) {
		// Clears earlier content so rebinding a reused card does not stack a second layout.
		row.removeAllViews();
		row.setRadius(flatCard ? 0.0f : ColorUtils.dipToPx(18));
		row.setCardElevation(0.0f);
		row.setCardBackgroundColor(flatCard ? Color.TRANSPARENT
				: (isLast ? ColorMath.mix(colCard, isNight ? 0.18f : 0.09f, colPrimary) : colCard));
		row.setClickable(true);
		row.setFocusable(true);
		row.setSelected(isLast);
		TypedValue tv = new TypedValue();
		// Uses the theme's selectable background as a press foreground when the attribute resolves
		// to a resource, otherwise clears any foreground left from a previous bind.
		if (ctx.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true) && tv.resourceId != 0) {
			row.setForeground(ctx.getDrawable(tv.resourceId));
		} else {
			row.setForeground(null);
		}

		LinearLayout content = new LinearLayout(ctx);
		content.setGravity(Gravity.CENTER_VERTICAL);
		content.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(16), ColorUtils.dipToPx(16), ColorUtils.dipToPx(16));

		FrameLayout iconWrap = new FrameLayout(ctx);
		int iconBase = ColorUtils.surfaceColor(colCard, 2, isNight);
		// Non-first icons get a top-left to bottom-right gradient, with mix factors 0.36 and 0.08
		// at night, 0.22 and 0.04 by day.
		GradientDrawable iconBg = isFirst
				? DrawableFactory.solid(iconBase)
				: new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{
						ColorMath.mix(iconBase, isNight ? 0.36f : 0.22f, colPrimary),
						ColorMath.mix(iconBase, isNight ? 0.08f : 0.04f, colPrimary)});
		iconBg.setCornerRadius(ColorUtils.dipToPx(14));
		iconWrap.setBackground(iconBg);
		ImageView fav = new ImageView(ctx);
		fav.setImageResource(R.drawable.ic_favorite_folder);
		fav.setColorFilter(colPrimary);
		iconWrap.addView(fav, new FrameLayout.LayoutParams(ColorUtils.dipToPx(24), ColorUtils.dipToPx(24), Gravity.CENTER));
		content.addView(iconWrap, new LinearLayout.LayoutParams(ColorUtils.dipToPx(48), ColorUtils.dipToPx(48)));

		LinearLayout text = new LinearLayout(ctx);
		text.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1f);
		textParams.leftMargin = ColorUtils.dipToPx(14);
		textParams.rightMargin = ColorUtils.dipToPx(10);
		TextView title = new TextView(ctx);
		title.setText(folder.optString("name"));
		title.setTextSize(16.0f);
		title.setTextColor(colText);
		title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		title.setMaxLines(2);
		title.setEllipsize(TextUtils.TruncateAt.END);
		text.addView(title);
		TextView meta = new TextView(ctx);
		// Only a non-default folder with is_public reads as public; a default folder always shows
		// as private, and missing keys read as false or 0.
		boolean isPublicUser = !folder.optBoolean("is_default") && folder.optBoolean("is_public");
		String metaText = folder.optInt("post_count") + "篇动态 " + (isPublicUser ? "公开" : "私密");
		meta.setText(metaText);
		meta.setTextSize(12.0f);
		meta.setTextColor(colTextSec);
		meta.setPadding(0, ColorUtils.dipToPx(5), 0, 0);
		text.addView(meta);
		content.addView(text, textParams);

		ImageView more = new ImageView(ctx);
		more.setImageResource(isFirst ? R.drawable.ic_check : R.drawable.right);
		more.setColorFilter(isFirst ? colPrimary : colTextSec);
		// INVISIBLE rather than GONE keeps the text column's width; it applies only when isFirst
		// is true and isLast false.
		more.setVisibility(!isFirst || isLast ? View.VISIBLE : View.INVISIBLE);
		content.addView(more, new LinearLayout.LayoutParams(ColorUtils.dipToPx(20), ColorUtils.dipToPx(20)));
		row.addView(content);

		// The spoken description reuses the name and meta text, adding the selected marker when
		// isLast.
		String cd = folder.optString("name") + "，" + metaText + (isLast ? "，已选中" : "");
		row.setContentDescription(cd);
		row.setOnClickListener(new ClickListener(onClick, (byte) 5));
	}
}
