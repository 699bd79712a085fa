/*
 * Draws a 1024-pixel square logo into an ARGB_8888 bitmap and bundles it with an optional gain
 * map. createLogoBitmap paints black, scales the canvas so a 320-unit design space fills it, draws
 * ic_logo, then centres an "HDR" text outline under it. buildLogoResult wraps that bitmap, which
 * may be null, in a PostDraftStore. On API 34 and above it adds AccessibilityCompat's gain map, or
 * an error message if that call throws a RuntimeException.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;

import app.chat2.PostDraftStore;
import app.media2.AccessibilityCompat;

import com.talverex.sailboat.R;

public abstract class LogoBitmaps {
  // 在 1024×1024 的方形位图上绘制云舟 Logo：黑色背景 + 云舟图标 + 底部 "HDR" 标签。
  // 缺少 Logo 资源时返回 null。
  public static Bitmap createLogoBitmap(Context context, boolean forApp) {
    final int logoSize = 1024;
    Bitmap bmp = Bitmap.createBitmap(logoSize, logoSize, Bitmap.Config.ARGB_8888);
    // DENSITY_NONE keeps the bitmap from being rescaled for screen density when drawn.
    bmp.setDensity(Bitmap.DENSITY_NONE);
    Canvas canvas = new Canvas(bmp);

    canvas.drawColor(Color.BLACK);

    // 按 320×320 画布的坐标写 logo 的内容，然后缩放到 1024×1024 输出。
    float scale = logoSize / 320f;
    canvas.scale(scale, scale);

    // 矢量云舟前景
    Drawable drawable = context.getDrawable(
      R.drawable.ic_logo
    );
    if (drawable != null) {
      // 图标上移，给下方 HDR 字母腾空间。
      Drawable adaptiveDrawable = drawable.mutate();
      // A 272-unit square (about 870 px) with its top 12 units above the canvas edge.
      adaptiveDrawable.setBounds(24, -12, 296, 260);
      if (forApp) {
        adaptiveDrawable.setTint(Color.WHITE);
      }
      adaptiveDrawable.draw(canvas);

      // "HDR" 文字标签：紧接在图标下方，整体水平居中。
      Paint adaptivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      adaptivePaint.setColor(Color.WHITE);
      adaptivePaint.setTypeface(
        Typeface.create("sans-serif", Typeface.BOLD)
      );
      adaptivePaint.setTextSize(48f);

      Path adaptivePath = new Path();
      // The outline is laid out at the origin first; its measured bounds then drive the centring
      // translate.
      adaptivePaint.getTextPath(
        "HDR", 0, 3, 0f, 0f, adaptivePath
      );
      RectF adaptiveRect = new RectF();
      adaptivePath.computeBounds(adaptiveRect, true);

      // Moves the text so its centre x lands at 160 and its bottom at 274 design units (about 877
      // px).
      canvas.translate(
        320f / 2 - adaptiveRect.centerX(),
        274f - adaptiveRect.bottom
      );
      canvas.drawPath(adaptivePath, adaptivePaint);

      return bmp;
    }
    Logs.Logger2.log("缺少云舟 Logo 前景");
    return null;
  }

  // 打包 SDR 位图与 HDR 增益图结果；生成失败时附带错误说明。
  public static PostDraftStore buildLogoResult(Context context) {
    Bitmap sdr = createLogoBitmap(context, false);
    // API < 34 走降级路径：只返回 SDR
    if (Build.VERSION.SDK_INT < 34) {
      // Below API 34 there is no gain map and no error text.
      return new PostDraftStore(sdr, null, null);
    }
    try {
      return new PostDraftStore(
        sdr, null, AccessibilityCompat.createGainmapBitmap(context, sdr)
      );
    } catch (RuntimeException e) {
      // The error text holds only the exception's simple class name; the SDR bitmap is still
      // returned.
      return new PostDraftStore(
        sdr, "HDR 增益图生成失败（" + e.getClass().getSimpleName() + "）", null
      );
    }
  }
}
