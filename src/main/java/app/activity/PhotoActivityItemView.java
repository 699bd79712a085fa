/*
 * Builds one card row of the photo activity list: a cover image on the left that fades out towards
 * its right edge, a badge over the cover's top corner, and a bold title with a subtitle beside it.
 * The constructor fixes the layout and styling. onSizeChanged then sizes the cover area and
 * rebuilds the fade mask for the new height, and onDraw paints the cover through that mask.
 */
package app.activity;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.media2.FlagResetter;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.typelib.DrawableFactory;

import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.R;

public final class PhotoActivityItemView extends FrameLayout {
   public BitmapDrawable coverDrawable;
   public FlagResetter flagResetter;
   /**
    * Width in pixels of the cover area at the left, set in onSizeChanged to at most 112dp; it
    * stays zero until the first layout, which keeps onDraw from drawing.
    */
   public int coverWidth;
   public final PhotoActivityListActivity activity;
   /**
    * Anti-aliased paint whose DST_IN mode multiplies the pixels already drawn by the mask shader's
    * alpha.
    */
   public final Paint maskPaint;
   public final TextView badgeView;
   public final TextView titleView;
   public final TextView subtitleView;

   public PhotoActivityItemView(PhotoActivityListActivity activity, Context context) {
      super(context);
      this.activity = activity;
      Paint paint = new Paint(1);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
      this.maskPaint = paint;
      this.badgeView = this.createTextView(AccentColors.getAccentColor(), 11.0F);
      int categoryName = PhotoActivityListActivity.categoryName;
      this.titleView = this.createTextView(activity.getColor(R.color.Software_text), 16.0F);
      this.subtitleView = this.createTextView(activity.getSecondaryColor(), 12.0F);
      ViewGroup.MarginLayoutParams rootParams = new RecyclerView.LayoutParams(-1, -2);
      rootParams.bottomMargin = ColorUtils.dipToPx(10);
      this.setLayoutParams(rootParams);
      this.setMinimumHeight(ColorUtils.dipToPx(100));
      this.setBackground(PhotoActivityListActivity.createRoundedBackground(activity.getColor(R.color.Software_CardBackground), 16));
      this.setClipToOutline(true);
      // Keeps the RGB of the text color and sets a low alpha of 0x1C, so the ripple is a faint
      // tint of the text color.
      ColorStateList rippleColor = ColorStateList.valueOf(activity.getColor(R.color.Software_text) & 16777215 | 469762048);
      Drawable rippleMask = PhotoActivityListActivity.createRoundedBackground(-1, 16);
      this.setForeground(new RippleDrawable(rippleColor, null, rippleMask));
      this.setFocusable(true);
      // FrameLayout skips onDraw by default; without this the cover would never be painted.
      this.setWillNotDraw(false);
      LinearLayout textColumn = new LinearLayout(context);
      textColumn.setOrientation(1);
      textColumn.setGravity(16);
      textColumn.setPadding(0, ColorUtils.dipToPx(12), 0, ColorUtils.dipToPx(12));
      textColumn.setMinimumHeight(ColorUtils.dipToPx(100));
      this.badgeView.setIncludeFontPadding(false);
      this.badgeView.setPadding(ColorUtils.dipToPx(7), ColorUtils.dipToPx(4), ColorUtils.dipToPx(7), ColorUtils.dipToPx(4));
      // Card background color with its alpha set to 0xE8, so the badge stays readable over the
      // cover while letting a little of it through.
      this.badgeView.setBackground(PhotoActivityListActivity.createRoundedBackground(activity.getColor(R.color.Software_CardBackground) & 16777215 | -402653184, 6));
      this.titleView.setTypeface(Typeface.DEFAULT, 1);
      this.titleView.setMaxLines(2);
      textColumn.addView(this.titleView, DrawableFactory.createParams(this.titleView, TextUtils.TruncateAt.END, -1, -2));
      this.subtitleView.setMaxLines(2);
      android.widget.LinearLayout.LayoutParams subtitleParams = new android.widget.LinearLayout.LayoutParams(-1, -2);
      subtitleParams.topMargin = ColorUtils.dipToPx(8);
      textColumn.addView(this.subtitleView, subtitleParams);
      FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -2, 16);
      frameParams.leftMargin = ColorUtils.dipToPx(116);
      frameParams.rightMargin = ColorUtils.dipToPx(16);
      this.addView(textColumn, frameParams);
      frameParams = new FrameLayout.LayoutParams(-2, -2, 8388659);
      frameParams.leftMargin = ColorUtils.dipToPx(12);
      frameParams.topMargin = ColorUtils.dipToPx(12);
      this.addView(this.badgeView, frameParams);
   }

   // Centers the cover in a square that fills the cover area.
   public final void updateCoverBounds() {
      // The square's side is the larger of cover width and row height, so the cover fills the
      // whole area whatever the bitmap's aspect ratio, and onDraw clips the overflow. For
      // coverWidth 336 and height 450: size 450, left (336-450)/2 = -57, top 0.
      int size = Math.max(this.coverWidth, this.getHeight());
      int left = (this.coverWidth - size) / 2;
      int top = (this.getHeight() - size) / 2;
      Drawable drawable = (Drawable)this.coverDrawable;
      if(drawable != null) {
         drawable.setBounds(left, top, left + size, size + top);
      }

   }

   public final TextView createTextView(int color, float size) {
      TextView textView = new TextView(this.getContext());
      textView.setTextSize(size);
      textView.setTextColor(color);
      textView.setIncludeFontPadding(false);
      return textView;
   }

   // Draws the cover and fades it out through the radial mask paint.
   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      Drawable drawable = (Drawable)this.coverDrawable;
      if(drawable != null && this.coverWidth > 0 && this.getHeight() > 0) {
         float width = (float)this.coverWidth;
         // Draws into an offscreen layer so the DST_IN mask below erases only cover pixels, not
         // the card background already behind them.
         int saveCount = canvas.saveLayer(0.0F, 0.0F, width, (float)this.getHeight(), null);
         canvas.clipRect(0, 0, this.coverWidth, this.getHeight());
         drawable.draw(canvas);
         width = (float)this.coverWidth;
         // The mask must come after the cover, because DST_IN acts only on what is already in the
         // layer.
         canvas.drawRect(0.0F, 0.0F, width, (float)this.getHeight(), this.maskPaint);
         canvas.restoreToCount(saveCount);
      }

   }

   @Override
   public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      int categoryName = PhotoActivityListActivity.categoryName;
      this.coverWidth = Math.min(ColorUtils.dipToPx(112), width);
      // Mask alphas fall from opaque 0xFF through 0xE6, 0x90 and 0x24 to fully clear across the
      // unit radius; CLAMP keeps everything beyond radius 1 fully clear.
      Shader shader = new RadialGradient(0.0F, 0.0F, 1.0F, new int[]{-16777216, -16777216, -436207616, -1879048192, 603979776, 0}, new float[]{0.0F, 0.38F, 0.55F, 0.7F, 0.86F, 1.0F}, Shader.TileMode.CLAMP);
      Matrix matrix = new Matrix();
      float scaleX = (float)this.coverWidth;
      float viewHeight = (float)height;
      matrix.setScale(scaleX, 1.5F * viewHeight);
      // Scaling and then translating moves the gradient's center to the left edge at half the
      // height, with radii of coverWidth across and 1.5 times the height down. For coverWidth 336,
      // the middle row is fully opaque up to x of about 128 and fully clear at x 336.
      matrix.postTranslate(0.0F, viewHeight / 2.0F);
      shader.setLocalMatrix(matrix);
      this.maskPaint.setShader(shader);
      this.updateCoverBounds();
   }
}
