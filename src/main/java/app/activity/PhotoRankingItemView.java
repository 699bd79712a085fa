/*
 * Builds one row of a photo ranking list as a vertical stack: a flat card view, the entry's image
 * with side margins, and a footer holding the rank, author details and vote count. The constructor
 * creates and styles every child once. bind fills the children for each entry and replaces the
 * click listeners, so a recycled row carries nothing over from the entry it showed before.
 */
package app.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorUtils;
import app.community.feed.ClickHandler;
import app.media2.ImageCategory;
import app.media2.ImageLoader;

import com.google.android.material.card.MaterialCardView;

import app.widget.RankTextView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity;
import com.talverex.sailboat.R;

public final class PhotoRankingItemView extends LinearLayout {
   public final PhotoRankingActivity activity;
   public final RankTextView rankView;
   public final MaterialCardView cardView;
   public final AspectImageView imageView;
   public final TextView trailingTextView;
   public final TextView detailTextView;

   public PhotoRankingItemView(PhotoRankingActivity activity) {
      super((Context)activity);
      this.activity = activity;
      Context context = this.getContext();
      int defaultFlag = PhotoRankingActivity.DEFAULT_FLAG;
      int textColor = activity.getColor(R.color.Software_text);
      // The rank view gets its text color here; bind only sets the number.
      RankTextView rankView = new RankTextView(context, textColor);
      rankView.setTextSize(22.0F);
      rankView.setGravity(8388627);
      this.rankView = rankView;
      // No elevation, radius or compat padding, so the card adds neither shadow nor insets above
      // the image.
      MaterialCardView cardView = new MaterialCardView(this.getContext(), null, R.attr.cardViewStyle);
      cardView.setCardBackgroundColor(activity.getColor(R.color.Software_CardBackground));
      cardView.setCardElevation(0.0F);
      cardView.setMaxCardElevation(0.0F);
      cardView.setRadius(0.0F);
      cardView.setUseCompatPadding(false);
      cardView.setPreventCornerOverlap(false);
      this.cardView = cardView;
      Context imageContext = this.getContext();
      AspectImageView imageView = new AspectImageView(imageContext, (byte)0);
      this.imageView = imageView;
      // The value computeFlags returns is used as the text color of both footer texts.
      int color = activity.computeFlags();
      TextView textView = new TextView(activity);
      // Empty until bind fills it.
      textView.setText("");
      textView.setTextSize(13.0F);
      textView.setTextColor(color);
      textView.setIncludeFontPadding(false);
      this.trailingTextView = textView;
      color = activity.computeFlags();
      textView = new TextView(activity);
      textView.setText("");
      textView.setTextSize(12.0F);
      textView.setTextColor(color);
      textView.setIncludeFontPadding(false);
      this.detailTextView = textView;
      this.setOrientation(1);
      this.setBackground(PhotoRankingActivity.createRoundedBackground(activity.getColor(R.color.Software_CardBackground), 18));
      // Clips content to the outline the background gives by default, so children follow the
      // rounded corners.
      this.setClipToOutline(true);
      ViewGroup.MarginLayoutParams rootParams = new RecyclerView.LayoutParams(-1, -2);
      // 16dp gap between consecutive rows.
      rootParams.bottomMargin = ColorUtils.dipToPx(16);
      this.setLayoutParams(rootParams);
      this.addView(cardView, new android.widget.LinearLayout.LayoutParams(-1, -2));
      // With match-parent width and wrap-content height, adjusting bounds lets the image's aspect
      // ratio decide the image height.
      imageView.setAdjustViewBounds(true);
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      imageView.setBackground(PhotoRankingActivity.createRoundedBackground(activity.getColor(R.color.Software_CardBackground), 12));
      imageView.setClipToOutline(true);
      // Text color RGB with alpha 0x1C, a faint ripple tint.
      ColorStateList rippleColor = ColorStateList.valueOf(activity.getColor(R.color.Software_text) & 16777215 | 469762048);
      GradientDrawable rippleMask = PhotoRankingActivity.createRoundedBackground(-1, 12);
      imageView.setForeground(new RippleDrawable(rippleColor, null, rippleMask));
      imageView.setFocusable(true);
      android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-1, -2);
      params.setMarginStart(ColorUtils.dipToPx(16));
      params.setMarginEnd(ColorUtils.dipToPx(16));
      this.addView(imageView, params);
      context = this.getContext();
      LinearLayout footer = new LinearLayout(context);
      footer.setOrientation(0);
      footer.setGravity(16);
      footer.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(10), ColorUtils.dipToPx(16), ColorUtils.dipToPx(14));
      int rankWidth = ColorUtils.dipToPx(40);
      // A fixed 40dp rank column keeps the details aligned across rows whatever the rank's digit
      // count.
      footer.addView(this.rankView, new android.widget.LinearLayout.LayoutParams(rankWidth, -2));
      Context detailContext = this.getContext();
      LinearLayout detailColumn = new LinearLayout(detailContext);
      detailColumn.setOrientation(1);
      // Adds 3dp between the name line and the reward line.
      this.detailTextView.setLineSpacing((float)ColorUtils.dipToPx(3), 1.0F);
      detailColumn.addView(this.detailTextView, new android.widget.LinearLayout.LayoutParams(-1, -2));
      // Zero width with weight 1 gives the detail column all the space left after the rank and
      // vote texts, pushing the votes to the end.
      footer.addView(detailColumn, new android.widget.LinearLayout.LayoutParams(0, -2, 1.0F));
      params = new android.widget.LinearLayout.LayoutParams(-2, -2);
      params.setMarginStart(ColorUtils.dipToPx(12));
      footer.addView(this.trailingTextView, params);
      this.addView(footer, new android.widget.LinearLayout.LayoutParams(-1, -2));
   }

   /**
    * Shows one ranking entry: rank, image, author name (with the reward line when there is one)
    * and vote count. Tapping the image opens the ranking's images at this entry (ClickHandler
    * kind 7); tapping the author opens the author's profile (kind 6).
    */
   public final void bind(PhotoRankEntry entry, int position) {
      // Entries arrive in rank order; one without a rank shows its place in the list.
      this.rankView.setRank(entry.rank > 0 ? entry.rank : position + 1);
      ImageLoader loader = ImageLoader.getInstance(this.getContext());
      // Drops an earlier request on this recycled row before the new load starts.
      loader.cancel(this.imageView);
      loader.load(entry.imageUrl, this.imageView, ImageCategory.ACTIVITY);
      this.imageView.setOnClickListener(new ClickHandler(this.activity, entry, (byte)7));
      // A missing username shows as an empty line rather than failing.
      String name = entry.author.optString("username", "");
      // For username sky and reward Gold the text is sky, a line break, then Gold; with no reward
      // only the name shows.
      this.detailTextView.setText(entry.reward.isEmpty() ? name : name + "\n" + entry.reward);
      String userId = entry.author.optString("user_id", "");
      // A null listener when there is no user id clears any listener a recycled row still holds
      // from an earlier entry.
      this.detailTextView.setOnClickListener(userId.isEmpty() ? null : new ClickHandler(this, userId, (byte)6));
      // For 12 votes this shows 12 followed by the fixed unit suffix.
      this.trailingTextView.setText(entry.votes + " 票");
   }
}
