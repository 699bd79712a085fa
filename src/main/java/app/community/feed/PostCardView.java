/*
 * Builds a feed card in code: an image area with a text overlay and a count badge, then a title
 * and a clickable author row. Binding code fills the public views and the postId, tagText,
 * ratioKey and listener fields. PostCardClickListener reads those fields on each tap. Once an
 * image size is known, applyAspectRatio stores its height-to-width ratio in a static LRU cache
 * shared by every card and resizes the image view to match.
 */
package app.community.feed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.avatar.AvatarView;
import app.base.BaseActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.theme.Dimens;
import com.google.android.material.card.MaterialCardView;

import com.talverex.sailboat.R;

public final class PostCardView extends MaterialCardView {
   // Height-to-width ratios of loaded images, keyed by ratioKey
   public static final LruCache<String, Float> ratioCache = new LruCache<>(256);
   /**
    * Cache key for this card's image ratio. While it is empty, applyAspectRatio does nothing.
    */
   public String ratioKey = "";
   public final TextView overlayText;
   public final RatioImageView imageView;
   public final LinearLayout authorRow;
   /**
    * Parsed as a long when the card is tapped. If parsing fails, the raw string goes to
    * listener.openTopic.
    */
   public String postId = "";
   public final TextView authorName;
   /**
    * May be null, and both click paths check for that before calling it.
    */
   public TopicActionListener listener;
   public final AvatarView avatarView;
   public final TextView titleText;
   /**
    * Passed to listener.onUserClick when the author row is tapped. An empty value makes that tap
    * do nothing.
    */
   public String tagText = "";
   public final LinearLayout badge;
   public final TextView badgeText;

   public PostCardView(BaseActivity activity) {
      super(activity, null, R.attr.cardViewStyle);
      // RecyclerView layout params let the card sit directly in a list. It spans the list width
      // (-1) and wraps its height (-2), with 6dp above and below.
      ViewGroup.MarginLayoutParams cardParams = new RecyclerView.LayoutParams(-1, -2);
      cardParams.topMargin = cardParams.bottomMargin = Dimens.dpToPx(6);
      this.setLayoutParams(cardParams);
      this.setRadius(Dimens.dpToPx(14));
      this.setCardElevation(0.0F);
      this.setUseCompatPadding(false);
      this.setPreventCornerOverlap(false);
      // Clipping to the outline makes the 14dp rounded corners cut off the image as well as the
      // card background.
      this.setClipToOutline(true);
      this.setFocusable(true);
      // Id 0 routes a tap anywhere on the card to the open-post branch of PostCardClickListener.
      this.setOnClickListener(new PostCardClickListener(this, (byte)0));
      LinearLayout content = new LinearLayout(activity);
      content.setOrientation(1);
      this.addView(content, new FrameLayout.LayoutParams(-1, -2));
      FrameLayout imageFrame = new FrameLayout(activity);
      content.addView(imageFrame, new LinearLayout.LayoutParams(-1, -2));
      // RatioImageView receives this card as well as the activity. Its aspectRatio field is later
      // set by applyAspectRatio.
      this.imageView = new RatioImageView(this, activity);
      this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      imageFrame.addView(this.imageView, new FrameLayout.LayoutParams(-1, -2));
      this.overlayText = new TextView(activity);
      this.overlayText.setTextSize(12.0F);
      this.overlayText.setGravity(17);
      // The overlay fills the whole image frame and is stacked on top of the image.
      // applyAspectRatio hides it once a valid size is known.
      imageFrame.addView(this.overlayText, new FrameLayout.LayoutParams(-1, -1));
      this.badge = new LinearLayout(activity);
      this.badge.setGravity(16);
      this.badge.setPadding(Dimens.dpToPx(6), Dimens.dpToPx(4), Dimens.dpToPx(6), Dimens.dpToPx(4));
      GradientDrawable badgeBackground = new GradientDrawable();
      badgeBackground.setColor(1711276032);
      badgeBackground.setCornerRadius(Dimens.dpToPx(8));
      this.badge.setBackground(badgeBackground);
      ImageView badgeIcon = new ImageView(activity);
      badgeIcon.setImageResource(R.drawable.ic_image_double);
      badgeIcon.setColorFilter(-1);
      this.badge.addView(badgeIcon, new LinearLayout.LayoutParams(Dimens.dpToPx(14), Dimens.dpToPx(14)));
      this.badgeText = new TextView(activity);
      this.badgeText.setTextSize(11.0F);
      this.badgeText.setTextColor(-1);
      ViewGroup.MarginLayoutParams marginParams = new LinearLayout.LayoutParams(-2, -2);
      marginParams.setMarginStart(Dimens.dpToPx(4));
      this.badge.addView(this.badgeText, marginParams);
      // The badge goes into the image frame last, so it draws above both the image and the
      // overlay, 8dp in from the top and end edges.
      marginParams = new FrameLayout.LayoutParams(-2, -2, 8388661);
      marginParams.topMargin = Dimens.dpToPx(8);
      marginParams.setMarginEnd(Dimens.dpToPx(8));
      imageFrame.addView(this.badge, marginParams);
      LinearLayout textColumn = new LinearLayout(activity);
      textColumn.setOrientation(1);
      textColumn.setPadding(Dimens.dpToPx(10), Dimens.dpToPx(9), Dimens.dpToPx(10), Dimens.dpToPx(4));
      content.addView(textColumn, new LinearLayout.LayoutParams(-1, -2));
      this.titleText = new TextView(activity);
      this.titleText.setTextSize(14.0F);
      this.titleText.setMaxLines(2);
      // One TruncateAt.END value is shared by the two-line title and the single-line author name.
      TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
      this.titleText.setEllipsize(truncateAt);
      this.titleText.setLineSpacing(Dimens.dpToPx(2), 1.0F);
      textColumn.addView(this.titleText, new LinearLayout.LayoutParams(-1, -2));
      this.authorRow = new LinearLayout(activity);
      this.authorRow.setGravity(16);
      this.authorRow.setMinimumHeight(Dimens.dpToPx(32));
      this.authorRow.setFocusable(true);
      // Id 1 sends author-row taps to the user-click branch. Because this row has its own
      // listener, those taps do not also open the post.
      this.authorRow.setOnClickListener(new PostCardClickListener(this, (byte)1));
      marginParams = new LinearLayout.LayoutParams(-1, -2);
      marginParams.topMargin = Dimens.dpToPx(6);
      textColumn.addView(this.authorRow, marginParams);
      this.avatarView = new AvatarView(activity);
      this.authorRow.addView(this.avatarView, new LinearLayout.LayoutParams(Dimens.dpToPx(22), Dimens.dpToPx(22)));
      this.authorName = new TextView(activity);
      this.authorName.setTextSize(12.0F);
      this.authorName.setSingleLine(true);
      this.authorName.setEllipsize(truncateAt);
      // A width of 0 with weight 1 gives the name whatever row space the 22dp avatar leaves, so
      // long names are cut off with an ellipsis.
      ViewGroup.MarginLayoutParams nameParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
      nameParams.setMarginStart(Dimens.dpToPx(6));
      this.authorRow.addView(this.authorName, nameParams);
   }

   // Caches the loaded image's height-to-width ratio and resizes the image view to it
   public final void applyAspectRatio(int width, int height) {
      // A missing key, or a zero or negative size, leaves the cache, the view and the overlay
      // unchanged.
      if (!this.ratioKey.isEmpty() && width > 0 && height > 0) {
         // For example, width 1080 and height 1350 give a ratio of 1.25, which is cached under
         // ratioKey.
         float ratio = (float)height / (float)width;
         ratioCache.put(this.ratioKey, Float.valueOf(ratio));
         RatioImageView ratioView = this.imageView;
         // A new layout pass is requested only when the ratio actually changes, which avoids
         // relayout when the same image is applied again.
         if (ratioView.aspectRatio != ratio) {
            ratioView.aspectRatio = ratio;
            ratioView.requestLayout();
         }

         // 8 is View.GONE, so the overlay stops covering the image once its shape is known.
         this.overlayText.setVisibility(8);
      }
   }
}
