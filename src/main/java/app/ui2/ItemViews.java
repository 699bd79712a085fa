/*
 * Builds settings rows, a title row, a toggle header and a styled button in code, each returned
 * without a parent for the caller to attach. The three row builders share the same bold title
 * styling. Each gives the title zero width with weight 1, so it takes the spare width and pushes
 * the trailing views (secondary text, arrow icon or switch) to the end. createSettingItem hands
 * its secondary text view to the row so callers can set that text later. createButton pairs a
 * rounded background with a ripple clipped to the same corners.
 */
package app.ui2;

import static app.theme.ColorUtils.dipToPx;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.settings.TruncatedTextRow;
import app.ui.settings.ToggleSwitch;
import androidx.constraintlayout.widget.ConstraintLayout;
import mlkit.internal.ComponentRegistrar;
import app.ui2.LoginState;

public abstract class ItemViews {
   /**
    * Returns a clickable, focusable row of title, secondary text and arrow; the secondary text
    * starts empty and is reached through the view passed to setRightTextView, so callers fill it
    * after creation.
    */
   public static TruncatedTextRow createSettingItem(Context context, String title, int textColor) {
      TruncatedTextRow item = new TruncatedTextRow(context);
      item.text = "";
      item.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
      item.setPadding(dipToPx(0), dipToPx(0), dipToPx(0), dipToPx(0));
      item.setGravity(16);
      item.setOrientation(0);
      item.setClickable(true);
      item.setFocusable(true);
      TypedValue typedValue = new TypedValue();
      // The row background comes from a theme attribute resolved to a resource id, so it follows
      // the current theme rather than a fixed drawable.
      context.getTheme().resolveAttribute(16843534, typedValue, true);
      item.setBackgroundResource(typedValue.resourceId);
      TextView titleView = new TextView(context);
      titleView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
      titleView.setText(title);
      titleView.setTextSize(2, 16.5F);
      titleView.setTypeface(Typeface.DEFAULT_BOLD);
      titleView.setTextColor(textColor);
      TextView rightText = new TextView(context);
      LinearLayout.LayoutParams rightTextParams = new LinearLayout.LayoutParams(-2, -2);
      rightText.setPadding(dipToPx(10), 0, 0, 0);
      rightText.setLayoutParams(rightTextParams);
      rightText.setAlpha(0.5F);
      rightText.setText("");
      // Secondary text wraps to at most two lines and is cut with an ellipsis at the end; its left
      // padding keeps it off the title.
      rightText.setMaxLines(2);
      rightText.setTextSize(2, 13.5F);
      rightText.setSingleLine(false);
      rightText.setEllipsize(TextUtils.TruncateAt.END);
      rightText.setTextColor(textColor);
      ImageView rightArrow = new ImageView(context);
      LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(dipToPx(24), dipToPx(24));
      rightArrow.setLayoutParams(arrowParams);
      Drawable arrowDrawable = context.getDrawable(R.drawable.right);
      // A missing drawable leaves the arrow empty, but the view is still added and keeps its 24dp
      // square, so the row layout does not shift.
      if (arrowDrawable != null) {
         rightArrow.setImageDrawable(arrowDrawable);
      }

      rightArrow.setPadding(dipToPx(4), 0, 0, 0);
      // Child order fixes the visual order: title, then secondary text, then arrow.
      item.addView((View)titleView);
      item.addView((View)rightText);
      item.addView((View)rightArrow);
      item.setRightTextView(rightText);
      return item;
   }

   /**
    * Builds a row with a title, an optional subtitle and a trailing arrow icon; textColor applies
    * to both texts, and the subtitle is dimmed to half opacity.
    */
   public static LinearLayout createTitleRow(int textColor, Context context, String title, String subtitle) {
      LinearLayout layout = new LinearLayout(context);
      layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
      layout.setPadding(0, dipToPx(0), 0, dipToPx(0));
      layout.setGravity(16);
      layout.setOrientation(0);
      TextView titleView = new TextView(context);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1.0F);
      titleView.setLayoutParams(lp);
      titleView.setText(title);
      titleView.setTextSize(2, 16.5F);
      titleView.setTypeface(Typeface.DEFAULT_BOLD);
      titleView.setTextColor(textColor);
      ImageView icon = new ImageView(context);
      LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dipToPx(24), dipToPx(24));
      icon.setLayoutParams(iconParams);
      Drawable pic = context.getDrawable(R.drawable.right);
      if (pic != null) {
         icon.setImageDrawable(pic);
      }

      icon.setPadding(dipToPx(4), 0, 0, 0);
      // TextUtils.isEmpty treats null and "" alike, and either one puts the title straight into
      // the row with the weighted params.
      if (TextUtils.isEmpty((CharSequence)subtitle)) {
         layout.addView((View)titleView);
      } else {
         // With a subtitle, the weighted params lp move to an inner layout and the title switches
         // to full width inside it, so title and subtitle share the spare space.
         LinearLayout ll = new LinearLayout(context);
         ll.setOrientation(1);
         ll.setLayoutParams(lp);
         titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
         ll.addView((View)titleView);
         TextView subView = new TextView(context);
         subView.setText(subtitle);
         subView.setTextSize(2, 13.5F);
         subView.setTextColor(textColor);
         subView.setAlpha(0.5F);
         subView.setMaxLines(2);
         subView.setEllipsize(TextUtils.TruncateAt.END);
         ll.addView((View)subView);
         layout.addView((View)ll);
         // Only rows with a subtitle get a content description, which joins both texts with a
         // full-width comma, e.g. "Sync，Daily".
         layout.setContentDescription(title + "，" + subtitle);
      }

      // The icon is added last in both branches, so it always ends the row.
      layout.addView((View)icon);
      return layout;
   }

   /**
    * Builds a button with a rounded, ripple-backed background; widthDp, heightDp, radiusDp and
    * marginTopDp are dp values converted with dipToPx, while textSize goes to setTextSize
    * unchanged.
    */
   public static AppCompatButton createButton(Context context, String text, int textSize, int backgroundColor, int textColor, int radiusDp, int widthDp, int heightDp, int marginTopDp) {
      int width;
      int height;
      AppCompatButton target = new AppCompatButton(context);
      target.setText((CharSequence)text);
      target.setGravity(17);
      target.setTextColor(textColor);
      target.setHintTextColor(textColor);
      target.setTextSize(2, textSize);
      // Text is shown as given, and removing the state list animator leaves the ripple to show
      // presses.
      target.setAllCaps(false);
      target.setStateListAnimator(null);
      GradientDrawable background = new GradientDrawable();
      background.setColor(backgroundColor);
      background.setCornerRadius((float)dipToPx(radiusDp));
      // The mask repeats the background's corner radius so the ripple is clipped to the same
      // rounded shape.
      GradientDrawable mask = new GradientDrawable();
      mask.setColor(-1);
      mask.setCornerRadius((float)dipToPx(radiusDp));
      int[] highlightAttrs = new int[]{16843820};
      TypedArray typedArray = context.obtainStyledAttributes(highlightAttrs);

      ColorStateList rippleColors;
      // The try/finally recycles the TypedArray even if reading the color throws; a null result
      // falls back to a fixed color below.
      try {
         rippleColors = typedArray.getColorStateList(0);
      } finally {
         typedArray.recycle();
      }

      if (rippleColors == null) {
         rippleColors = ColorStateList.valueOf(520093696);
      }

      target.setBackground(new RippleDrawable(rippleColors, (Drawable)background, (Drawable)mask));
      int padding = dipToPx(0);
      target.setPadding(padding, padding, padding, padding);
      // -1 and -2 are MATCH_PARENT / WRAP_CONTENT and are passed through unscaled
      if (widthDp != -1 && widthDp != -2) {
         width = dipToPx(widthDp);
      } else {
         width = widthDp;
      }

      if (heightDp != -1 && heightDp != -2) {
         height = dipToPx(heightDp);
      } else {
         height = heightDp;
      }

      // These are ConstraintLayout params with every anchor field set to -1, and only size and top
      // margin are applied; marginTopDp is converted like the sizes.
      ConstraintLayout.LayoutParams buttonLayoutParams = new ConstraintLayout.LayoutParams(width, height);
      buttonLayoutParams.startToStart = -1;
      buttonLayoutParams.endToEnd = -1;
      buttonLayoutParams.topToTop = -1;
      buttonLayoutParams.bottomToBottom = -1;
      buttonLayoutParams.startToEnd = -1;
      buttonLayoutParams.endToStart = -1;
      buttonLayoutParams.topToBottom = -1;
      buttonLayoutParams.bottomToTop = -1;
      ComponentRegistrar payload = new ComponentRegistrar((byte)23);
      new HashMap<>();
      LoginState loginState2 = new LoginState(2, payload);
      LoginState loginState3 = new LoginState(3, payload);
      LoginState loginState4 = new LoginState(4, payload);
      LoginState loginState5 = new LoginState(5, payload);
      LoginState loginState6 = new LoginState(6, payload);
      LoginState loginState8 = new LoginState(8, payload);
      LoginState loginState9 = new LoginState(9, payload);
      LoginState loginState7 = new LoginState(7, payload);
      ArrayList list = new ArrayList();
      list.add(loginState2);
      list.add(loginState3);
      list.add(loginState4);
      list.add(loginState5);
      list.add(loginState8);
      list.add(loginState9);
      list.add(loginState7);
      list.add(loginState6);
      buttonLayoutParams.topMargin = dipToPx(marginTopDp);
      target.setLayoutParams(buttonLayoutParams);
      return target;
   }

   /**
    * Builds a row of a bold title and a ToggleSwitch; the switch is not returned on its own, so
    * callers reach it as the layout's second child.
    */
   public static LinearLayout createHeader(Context context, String title, int textColor) {
      LinearLayout layout = new LinearLayout(context);
      layout.setOrientation(0);
      layout.setGravity(16);
      layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
      layout.setPadding(0, dipToPx(0), 0, dipToPx(0));
      TextView titleView = new TextView(context);
      titleView.setText(title);
      titleView.setTextSize(2, 16.5F);
      titleView.setTypeface(Typeface.DEFAULT_BOLD);
      titleView.setTextColor(textColor);
      titleView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
      View toggleSwitch = new ToggleSwitch(context);
      toggleSwitch.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
      layout.addView((View)titleView);
      layout.addView(toggleSwitch);
      return layout;
   }
}
