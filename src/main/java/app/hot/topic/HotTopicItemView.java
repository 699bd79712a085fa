/*
 * Builds and binds one hot-topic row inside a MaterialCardView: a rank badge, a round cover image,
 * a bold title, a heat and follower line, and either a numeric score with stars or a no-score
 * label. The view constructor creates the views once. bind fills them from a topic JSONObject and
 * skips setText and image loads when the shown value is unchanged. reset clears the bound topic
 * and cancels the cover load before the row is reused. The second constructor instead gives every
 * field a lazy value from ScopedProvider, chosen by an index.
 */
package app.hot.topic;

import app.notifications.ClickHandler2;
import app.barcode.BarcodeDetectorInterface;

import app.theme.ColorUtils;

import app.typelib.DrawableFactory;

import app.community.feed.RatingColors;
import app.community.feed.StarRatingView;

import app.media2.ImageCategory;
import app.media2.ImageLoader;

import app.ui2.TopicCardHelper;

import app.widget.RankTextView;

import app.inject.LazyFactory;

import app.callback.SelectionListener;

import com.google.android.material.card.MaterialCardView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.util.Locale;

import org.json.JSONObject;

public final class HotTopicItemView {
   public final Object context;
   /**
    * Holds the selection listener in the view form and a lazy value in the other form.
    */
   public final Object item;
   public final Object heatView;
   public final Object ratingView;
   public final Object row;
   public final Object noScoreView;
   public final Object scoreView;
   /**
    * Topic last passed to bind; null after reset.
    */
   public Object data;
   public final Object coverView;
   public final Object titleView;
   public final Object scoreLayout;
   public final Object rankView;
   /**
    * Cover URL last applied by bind, compared on the next bind so that an unchanged cover is not
    * reloaded.
    */
   public Object coverUrl;

   /**
    * Creates every view and adds them to the card. The card is clickable and focusable only when a
    * listener is given. Clicks go through ClickHandler2 with code 12.
    */
   public HotTopicItemView(Context context, MaterialCardView card, int textColor, SelectionListener listener) {
      this.coverUrl = "";
      this.context = context;
      this.item = listener;
      this.row = new LinearLayout(context);
      ((LinearLayout) this.row).setOrientation(LinearLayout.HORIZONTAL);
      ((LinearLayout) this.row).setGravity(Gravity.CENTER_VERTICAL);
      ((View) this.row).setPadding(ColorUtils.dipToPx(10), ColorUtils.dipToPx(14), ColorUtils.dipToPx(16), ColorUtils.dipToPx(14));
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the card's width and wraps
      // its height.
      card.addView((View) this.row, new FrameLayout.LayoutParams(-1, -2));
      card.setOnClickListener(new ClickHandler2(this, (byte) 12));
      card.setClickable(listener != null);
      card.setFocusable(listener != null);
      this.rankView = new RankTextView(context, textColor);
      // A fixed 26dp width makes the cover start at the same x whatever the rank text's width.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ColorUtils.dipToPx(26), -2);
      params.rightMargin = ColorUtils.dipToPx(10);
      ((ViewGroup) this.row).addView((View) this.rankView, params);
      this.coverView = new ImageView(context);
      ((ImageView) this.coverView).setScaleType(ImageView.ScaleType.CENTER_CROP);
      ((View) this.coverView).setBackgroundResource(R.drawable.bg_avatar_round_max);
      ((View) this.coverView).setClipToOutline(true);
      ((ViewGroup) this.row).addView((View) this.coverView, new LinearLayout.LayoutParams(ColorUtils.dipToPx(42), ColorUtils.dipToPx(42)));
      LinearLayout textColumn = new LinearLayout(context);
      textColumn.setOrientation(LinearLayout.VERTICAL);
      // Zero width with weight 1 lets the text column take all the width left by the rank, cover
      // and score views.
      params = new LinearLayout.LayoutParams(0, -2, 1.0F);
      params.leftMargin = ColorUtils.dipToPx(10);
      ((ViewGroup) this.row).addView(textColumn, params);
      this.titleView = new TextView(context);
      ((TextView) this.titleView).setTextSize(15.0F);
      ((TextView) this.titleView).setTextColor(textColor);
      ((TextView) this.titleView).setTypeface(Typeface.DEFAULT_BOLD);
      ((TextView) this.titleView).setSingleLine(true);
      TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
      textColumn.addView((View) this.titleView, DrawableFactory.layoutParams((TextView) this.titleView, truncateAt, -1, -2));
      LinearLayout heatRow = new LinearLayout(context);
      heatRow.setOrientation(LinearLayout.HORIZONTAL);
      heatRow.setGravity(Gravity.CENTER_VERTICAL);
      params = new LinearLayout.LayoutParams(-1, -2);
      params.topMargin = ColorUtils.dipToPx(4);
      textColumn.addView(heatRow, params);
      ImageView hotIcon = new ImageView(context);
      hotIcon.setImageResource(R.drawable.ic_hot);
      hotIcon.setColorFilter(Color.parseColor("#FF2D2D"));
      LinearLayout.LayoutParams extraParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(13), ColorUtils.dipToPx(13));
      extraParams.rightMargin = ColorUtils.dipToPx(1);
      heatRow.addView(hotIcon, extraParams);
      this.heatView = new TextView(context);
      ((TextView) this.heatView).setTextSize(12.0F);
      ((TextView) this.heatView).setTextColor(Color.parseColor("#999999"));
      ((TextView) this.heatView).setSingleLine(true);
      ((TextView) this.heatView).setEllipsize(truncateAt);
      heatRow.addView((View) this.heatView, new LinearLayout.LayoutParams(-2, -2));
      // Placeholder shown in place of the score box when the topic has no rating.
      this.noScoreView = new TextView(context);
      ((TextView) this.noScoreView).setText("暂无评分");
      ((TextView) this.noScoreView).setTextSize(13.0F);
      ((TextView) this.noScoreView).setTextColor(Color.argb(150, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
      ((TextView) this.noScoreView).setSingleLine(true);
      params = new LinearLayout.LayoutParams(-2, -2);
      params.leftMargin = ColorUtils.dipToPx(12);
      ((ViewGroup) this.row).addView((View) this.noScoreView, params);
      // Starts hidden. bind shows it and hides noScoreView when a score exists, so only one of the
      // two is visible.
      this.scoreLayout = new LinearLayout(context);
      ((LinearLayout) this.scoreLayout).setOrientation(LinearLayout.VERTICAL);
      ((LinearLayout) this.scoreLayout).setGravity(Gravity.CENTER_HORIZONTAL);
      ((View) this.scoreLayout).setVisibility(View.GONE);
      // These margins are for the score box, which is inserted at noScoreView's index so that it
      // sits just before that label in the row.
      extraParams = new LinearLayout.LayoutParams(-2, -2);
      extraParams.leftMargin = ColorUtils.dipToPx(12);
      this.scoreView = new TextView(context);
      ((TextView) this.scoreView).setTextSize(20.0F);
      ((TextView) this.scoreView).setTextColor(textColor);
      ((TextView) this.scoreView).setSingleLine(true);
      ((TextView) this.scoreView).setGravity(Gravity.CENTER);
      ((ViewGroup) this.scoreLayout).addView((View) this.scoreView, new LinearLayout.LayoutParams(-2, -2));
      // A bright text color selects the light star style
      boolean lightColor = false;
      int red = Color.red(textColor);
      int green = Color.green(textColor);
      // A channel sum above 384 (an average above 128) counts as light: white gives 765, so it is
      // light; grey 128,128,128 gives exactly 384, so it is not.
      if(red + green + Color.blue(textColor) > 384) {
         lightColor = true;
      }

      double[] thresholds = RatingColors.STAR_THRESHOLDS;
      this.ratingView = new StarRatingView(context, lightColor);
      LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(-2, -2);
      starParams.topMargin = ColorUtils.dipToPx(1);
      ((ViewGroup) this.scoreLayout).addView((View) this.ratingView, starParams);
      ((ViewGroup) this.row).addView((View) this.scoreLayout, ((ViewGroup) this.row).indexOfChild((View) this.noScoreView), extraParams);
   }

   /**
    * Prepares the row for reuse. Clearing coverUrl makes the next bind reload the cover even when
    * the URL is the same. Cancelling stops any load still pending on the cover view.
    */
   public void reset() {
      this.data = null;
      this.coverUrl = "";
      ImageLoader.getInstance((Context) this.context).cancel((ImageView) this.coverView);
   }

   /**
    * The rank shows only when showRank is true. When it is hidden, the left padding grows from
    * 10dp to 16dp so the cover does not sit at the card's edge.
    */
   public void bind(JSONObject topic, int rank, boolean showRank) {
      TextView scoreText = (TextView) this.scoreView;
      ImageView cover = (ImageView) this.coverView;
      TextView heatText = (TextView) this.heatView;
      TextView titleText = (TextView) this.titleView;
      this.data = topic;
      RankTextView rankText = (RankTextView) this.rankView;
      rankText.setVisibility(showRank ? View.VISIBLE : View.GONE);
      rankText.setRank(rank);
      ((LinearLayout) this.row).setPadding(ColorUtils.dipToPx(showRank ? 10 : 16), ColorUtils.dipToPx(14), ColorUtils.dipToPx(16), ColorUtils.dipToPx(14));
      // Uses name, then board_name, then a fixed placeholder when both keys are missing.
      String title = topic.optString("name", topic.optString("board_name", "话题"));
      // contentEquals skips a setText that would only repeat the current text.
      if(!title.contentEquals(titleText.getText())) {
         titleText.setText(title);
      }

      // Negative counts are clamped to 0; heat -5 with 12 followers gives "0热度  12关注".
      String stats = Math.max(0, topic.optInt("heat", 0)) + "热度  "
            + Math.max(0, topic.optInt("follower_count", 0)) + "关注";
      if(!stats.contentEquals(heatText.getText())) {
         heatText.setText(stats);
      }

      // cover wins; cover_image is read only when cover is missing or empty.
      String url = topic.optString("cover", "");
      if(url.isEmpty()) {
         url = topic.optString("cover_image", "");
      }

      // The image is reloaded only when the URL changes. A change to an empty URL cancels the old
      // load and starts none, so the view keeps its background.
      if(!TextUtils.equals((String) this.coverUrl, url)) {
         ImageLoader loader = ImageLoader.getInstance((Context) this.context);
         loader.cancel(cover);
         this.coverUrl = url;
         if(!TextUtils.isEmpty(url)) {
            loader.load(url, cover, ImageCategory.IMAGE);
         }
      }

      // getRatingScore signals "no score" with NaN, which shows the label and hides the score box.
      double score = TopicCardHelper.getRatingScore(topic);
      boolean noScore = Double.isNaN(score);
      ((TextView) this.noScoreView).setVisibility(!noScore ? View.GONE : View.VISIBLE);
      View scoreBox = (LinearLayout) this.scoreLayout;
      if(!noScore) {
         scoreBox.setVisibility(View.VISIBLE);
         // One decimal in the default locale: 7.86 gives "7.9", shown as "7,9" in locales that use
         // a comma.
         String scoreLabel = String.format(Locale.getDefault(), "%.1f", Double.valueOf(score));
         if(!scoreLabel.contentEquals(scoreText.getText())) {
            scoreText.setText(scoreLabel);
         }

         StarRatingView stars = (StarRatingView) this.ratingView;
         double[] thresholds = RatingColors.STAR_THRESHOLDS;
         int filled = 0;
         // filled is how many of the first five thresholds the score meets or exceeds, so it
         // ranges from 0 to 5.
         for(int i = 0; i < 5; i++) {
            if(score >= thresholds[i]) {
               filled++;
            }
         }

         // Stars that already show this count need no redraw, so bind returns early.
         if(stars.rating == filled) {
            return;
         }

         stars.rating = filled;
         // Filled stars are opaque, the rest are dimmed
         Drawable[] starDrawables = stars.starDrawables;
         for(int i = 0; i < starDrawables.length; i++) {
            starDrawables[i].setAlpha(i < filled ? 255 : 140);
         }

         // The content description states the star count for accessibility services.
         stars.setContentDescription(filled + " 星");
         stars.invalidate();
         return;
      }

      // With no score, the whole score box is hidden, including the number and stars from a
      // previous bind.
      scoreBox.setVisibility(View.GONE);
   }

   /**
    * Each field gets LazyFactory.create over a ScopedProvider that shares graphHolder and detector
    * and holds this instance. The index from 0 to 11 chooses what the provider yields. context
    * holds the camera config.
    */
   public HotTopicItemView(GraphHolder graphHolder, BarcodeDetectorInterface detector, UseCaseCameraConfig config) {
      this.context = config;
      this.item = LazyFactory.create(new ScopedProvider(graphHolder, detector, this, 1));
      this.row = LazyFactory.create(new ScopedProvider(graphHolder, detector, this, 2));
      this.rankView = LazyFactory.create(new ScopedProvider(graphHolder, detector, this, 7));
      this.coverView = LazyFactory.create(new ScopedProvider(graphHolder, detector, this, 8));
      this.titleView = LazyFactory.create(new ScopedProvider(graphHolder, detector, this, 6));
      this.heatView = LazyFactory.create(new ScopedProvider(graphHolder, detector, this, 9));
      this.noScoreView = LazyFactory.create(new ScopedProvider(graphHolder, detector, this, 5));
      this.scoreLayout = LazyFactory.create(new ScopedProvider(graphHolder, detector, this, 11));
      this.scoreView = LazyFactory.create(new ScopedProvider(graphHolder, detector, this, 10));
      this.ratingView = LazyFactory.create(new ScopedProvider(graphHolder, detector, this, 4));
      this.data = LazyFactory.create(new ScopedProvider(graphHolder, detector, this, 3));
      this.coverUrl = LazyFactory.create(new ScopedProvider(graphHolder, detector, this, 0));
   }
}
