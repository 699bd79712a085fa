/*
 * Builds a horizontal user row from a JSON user object inside a card and styles its follow button.
 * buildUserRow clears the card, then adds an optional rank, an avatar, a weighted
 * name-and-subtitle column and, when allowed, a follow button. bindFollowButton styles that button
 * from isFollowing and is_followed_by_me, and can be called again on the same button to restyle or
 * dim it. clearAvatars expects the row as the card's first child.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import app.avatar.AvatarView;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.widget.RankTextView;
import app.search.view.JsonTextBinder;
import app.text.Strings;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.vote.MultiActionClickListener;
import com.google.android.material.card.MaterialCardView;

public abstract class UserRowBuilder {
   public static boolean isFollowing(JSONObject user) {
      boolean following;
      // is_followed is read only when is_following is missing or not a boolean. A null user counts
      // as not following.
      if (user != null && user.optBoolean("is_following", user.optBoolean("is_followed", false))) {
         following = true;
      } else {
         following = false;
      }

      return following;
   }

   public static LinearLayout buildUserRow(Context context, MaterialCardView container, JSONObject user, int baseColor, int textColor, int secondaryTextColor, boolean darkMode, boolean showFollowButton, int rank, String subtitle, JsonTextBinder interactionHost) {
      // Existing children are removed first, so the card holds only the new row.
      container.removeAllViews();
      // The id falls back from uid to user_id, then to an empty string.
      String userId = user.optString("uid", user.optString("user_id", ""));
      LinearLayout row = new LinearLayout(context);
      // The row is horizontal with vertical centering. A ranked row starts at 10 dp instead of 16
      // and begins with a 26 dp rank cell that has a 10 dp end margin.
      row.setOrientation(0);
      row.setGravity(16);
      byte startPadding;
      if (rank > 0) {
         startPadding = 10;
      } else {
         startPadding = 16;
      }

      row.setPadding(ColorUtils.dipToPx(startPadding), ColorUtils.dipToPx(14), ColorUtils.dipToPx(16), ColorUtils.dipToPx(14));
      if (rank > 0) {
         RankTextView rankView = new RankTextView(context, textColor);
         rankView.setRank(rank);
         android.widget.LinearLayout.LayoutParams rankParams = new android.widget.LinearLayout.LayoutParams(ColorUtils.dipToPx(26), -2);
         rankParams.setMarginEnd(ColorUtils.dipToPx(10));
         row.addView((View)rankView, (ViewGroup.LayoutParams)rankParams);
      }

      AvatarView avatar = new AvatarView(context);
      avatar.getImageView().setBackgroundColor(ColorUtils.surfaceColor(baseColor, 2, darkMode));
      ImageLoader.getInstance(context).load(user.optString("avatar_url", ""), avatar.getImageView(), ImageCategory.AVATAR);
      avatar.setVerification(user.optInt("verification_level", 0));
      avatar.setAvatarFrame(user.optString("avatar_frame_url", ""));
      row.addView((View)avatar, (ViewGroup.LayoutParams)(new android.widget.LinearLayout.LayoutParams(ColorUtils.dipToPx(42), ColorUtils.dipToPx(42))));
      LinearLayout textColumn = new LinearLayout(context);
      textColumn.setOrientation(1);
      // Zero width with weight 1 lets the text column take all space left after the 42 dp avatar
      // and the follow button, which keeps the button at the end.
      android.widget.LinearLayout.LayoutParams columnParams = new android.widget.LinearLayout.LayoutParams(0, -2, 1.0F);
      columnParams.setMarginStart(ColorUtils.dipToPx(10));
      columnParams.setMarginEnd(ColorUtils.dipToPx(12));
      row.addView((View)textColumn, (ViewGroup.LayoutParams)columnParams);
      TextView nameView = new TextView(context);
      nameView.setText((CharSequence)user.optString("display_name", user.optString("username", "用户")));
      nameView.setTextColor(textColor);
      nameView.setTextSize(15.0F);
      nameView.setTypeface(Typeface.DEFAULT_BOLD);
      nameView.setSingleLine(true);
      nameView.setEllipsize(TextUtils.TruncateAt.END);
      textColumn.addView((View)nameView);
      TextView idView = new TextView(context);
      // Only a null subtitle triggers the id line, so an empty string is shown as given. An empty
      // id gives a dash in place of the number.
      String idText = subtitle;
      if (subtitle == null) {
         if (TextUtils.isEmpty((CharSequence)userId)) {
            idText = "社区号 -";
         } else {
            idText = Strings.concat("社区号 ", userId);
         }
      }

      idView.setText((CharSequence)idText);
      idView.setTextColor(secondaryTextColor);
      idView.setTextSize(12.0F);
      idView.setSingleLine(true);
      android.widget.LinearLayout.LayoutParams idParams = app.typelib.DrawableFactory.layoutFor(idView, TextUtils.TruncateAt.END, -1, -2);
      idParams.topMargin = ColorUtils.dipToPx(2);
      textColumn.addView((View)idView, (ViewGroup.LayoutParams)idParams);
      // The button is skipped for the user's own entry and when there is no interaction host to
      // receive clicks.
      if (showFollowButton && !user.optBoolean("is_self", false) && interactionHost != null) {
         TextView followButton = new TextView(context);
         followButton.setTextSize(13.0F);
         followButton.setGravity(17);
         followButton.setIncludeFontPadding(false);
         followButton.setSingleLine(true);
         followButton.setMinWidth(0);
         followButton.setMinimumWidth(0);
         followButton.setPadding(ColorUtils.dipToPx(14), 0, ColorUtils.dipToPx(14), 0);
         followButton.setClickable(true);
         followButton.setFocusable(true);
         followButton.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, ColorUtils.dipToPx(32)));
         // The user object is stored as the tag, and the button is first styled as not busy.
         followButton.setTag(user);
         bindFollowButton(context, followButton, user, false, baseColor, textColor, darkMode);
         followButton.setOnClickListener(new MultiActionClickListener(interactionHost, user, followButton, (byte)10));
         row.addView((View)followButton);
      }

      container.addView((View)row);
      return row;
   }

   public static void bindFollowButton(Context context, TextView button, JSONObject user, boolean busy, int baseColor, int textColor, boolean darkMode) {
      // Unlike isFollowing, this reads user directly, so user must not be null.
      boolean following = isFollowing(user);
      boolean followedByMe = user.optBoolean("is_followed_by_me", false);
      GradientDrawable background = new GradientDrawable();
      background.setCornerRadius((float)ColorUtils.dipToPx(16));
      int color;
      // Following uses the surface color with the regular text color; not following uses the
      // accent color with its on-accent text color.
      if (following) {
         color = ColorUtils.surfaceColor(baseColor, 2, darkMode);
      } else {
         color = AccentColors.getAccentColor();
      }

      background.setColor(color);
      if (following) {
         color = textColor;
      } else {
         color = AccentColors.getOnAccentColor(context);
      }

      button.setTextColor(color);
      String label;
      // Two flags choose among four labels. Following and followed-by-me gives the mutual label,
      // following alone gives the followed label, followed-by-me alone gives the follow-back
      // label, and neither gives the plain follow label.
      if (following) {
         if (followedByMe) {
            label = "互相关注";
         } else {
            label = "已关注";
         }
      } else if (followedByMe) {
         label = "回关";
      } else {
         label = "关注";
      }

      button.setText((CharSequence)label);
      button.setBackground(background);
      // A busy button is disabled and drawn at 62 percent opacity.
      button.setEnabled(!busy);
      float alpha;
      if (busy) {
         alpha = 0.62F;
      } else {
         alpha = 1.0F;
      }

      button.setAlpha(alpha);
   }

   public static void clearAvatars(Context context, MaterialCardView container) {
      // Only the card's first child is inspected, and only the direct AvatarView children of that
      // row; anything else is left alone.
      if (container.getChildCount() != 0) {
         View firstChild = container.getChildAt(0);
         if (firstChild instanceof LinearLayout) {
            LinearLayout row = (LinearLayout)container.getChildAt(0);
            int index = 0;

            for(int count = row.getChildCount(); index < count; ++index) {
               View child = row.getChildAt(index);
               if (child instanceof AvatarView) {
                  AvatarView avatar = (AvatarView)child;
                  // Cancels the avatar's pending image load through ImageLoader.getInstance for
                  // this context.
                  ImageLoader.getInstance(context).cancel(avatar.getImageView());
                  avatar.setAvatarFrame("");
               }
            }
         }
      }

   }
}
