/*
 * Stamps a logo-plus-username watermark onto bitmaps, and also holds level-gated logging helpers,
 * a clamp, and a parser that finds emoji metadata in an OpenType font buffer. addWatermark returns
 * recycled, HDR or empty bitmaps untouched, and also skips any bitmap when settings disable
 * watermarks. Otherwise it scales every size from the bitmap's dimensions and takes the logo
 * outline from loadLogo's cache and the text from getUserTag. It places the block by the
 * configured position and picks colours from isBackgroundDark's sample of the pixels beneath. Any
 * runtime error or out-of-memory returns the input bitmap unchanged.
 */
package app.media2;

import app.content.ProfileCache;
import androidx.emoji2.text.flatbuffer.MetadataList;
import app.session.AppSettings;
import androidx.core.graphics.PathParser;

import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.talverex.sailboat.R;
import com.talverex.sailboat.materialColor;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

import Logs.Logger2;

import android.util.Pair;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;


public abstract class WatermarkRenderer {
    /**
     * Logo Path and its bounds, built on first use. It is volatile so loadLogo's unsynchronized
     * fast-path read sees a fully published pair.
     */
    public static volatile Pair cachedLogo = null;
    /**
     * Minimum android.util.Log priority that always logs; 3 is DEBUG, so debug, info, warn and
     * error calls all pass.
     */
    public static byte logLevel = 3;

    public static void error(String str, String str2) {
        if (isLoggable(6, str)) {
            Log.e(str, str2);
        }
    }

    public static void errorWithThrowable(String str, String str2, Throwable th) {
        if (isLoggable(6, str)) {
            Log.e(str, str2, th);
        }
    }

    public static void info(String str, String str2) {
        if (isLoggable(4, str)) {
            Log.i(str, str2);
        }
    }

    /**
     * A message logs when its priority reaches logLevel, or failing that when the platform enables
     * the tag at that priority.
     */
    public static boolean isLoggable(int i, String str) {
        return logLevel <= i || Log.isLoggable(str, i);
    }

    public static void warn(String str, String str2) {
        if (isLoggable(5, str)) {
            Log.w(str, str2);
        }
    }

    public static void warnWithThrowable(String str, String str2, Throwable th) {
        if (isLoggable(5, str)) {
            Log.w(str, str2, th);
        }
    }

    /**
     * Bounds f into [f2, f3]. If f2 exceeds f3, the result is f2.
     */
    public static float clamp(float f, float f2, float f3) {
        return Math.max(f2, Math.min(f3, f));
    }

    public static void debug(String str, String str2) {
        if (isLoggable(3, str)) {
            Log.d(str, str2);
        }
    }

    // Finds the OpenType 'meta' table and returns the emoji metadata table inside it.
    public static MetadataList parseMetadata(MappedByteBuffer mappedByteBuffer) {
        ByteBuffer byteBufferDuplicate = mappedByteBuffer.duplicate();
        byteBufferDuplicate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBufferDuplicate).position(byteBufferDuplicate.position() + 4);
        int i = byteBufferDuplicate.getShort() & 65535;
        // A count above 100 is treated as a malformed header rather than scanned.
        if (i > 100) {
            Logger2.reportIoError("Cannot read metadata.");
            return null;
        }
        ((Buffer) byteBufferDuplicate).position(byteBufferDuplicate.position() + 6);
        int i2 = 0;
        int i3 = 0;
        long j = -1;
        while (true) {
            if (i3 >= i) {
                break;
            }
            // Each record is tag, checksum (skipped), offset and length (skipped). j holds the
            // unsigned table offset and is reset to -1 for each non-matching tag, so -1 after the
            // loop means no match.
            int i4 = byteBufferDuplicate.getInt();
            ((Buffer) byteBufferDuplicate).position(byteBufferDuplicate.position() + 4);
            j = ((long) byteBufferDuplicate.getInt()) & 4294967295L;
            ((Buffer) byteBufferDuplicate).position(byteBufferDuplicate.position() + 4);
            // 0x6D657461 is the 'meta' table tag
            if (1835365473 == i4) {
                break;
            }
            i3++;
            j = -1;
        }
        if (j != -1) {
            // Moving by the offset minus the current position is an absolute seek to the table
            // start j.
            int iPosition = (int) (j - ((long) byteBufferDuplicate.position()));
            ((Buffer) byteBufferDuplicate).position(byteBufferDuplicate.position() + iPosition);
            ((Buffer) byteBufferDuplicate).position(byteBufferDuplicate.position() + 12);
            long j2 = ((long) byteBufferDuplicate.getInt()) & 4294967295L;
            while (i2 < j2) {
                // Each data map entry is a tag, an offset from the table start, and a length that
                // is read and discarded.
                int i5 = byteBufferDuplicate.getInt();
                long j3 = ((long) byteBufferDuplicate.getInt()) & 4294967295L;
                byteBufferDuplicate.getInt();
                // 'Emji' or 'emji' data map tags
                if (1164798569 == i5 || 1701669481 == i5) {
                    ((Buffer) byteBufferDuplicate).position((int) (j3 + j));
                    MetadataList table = new MetadataList();
                    // The payload is a FlatBuffer, which is little-endian. Its first int is the
                    // offset from that position to the root table, so iPosition2 is the root's
                    // absolute position.
                    byteBufferDuplicate.order(ByteOrder.LITTLE_ENDIAN);
                    int iPosition2 = byteBufferDuplicate.position() + byteBufferDuplicate.getInt(byteBufferDuplicate.position());
                    table.__assign(iPosition2, byteBufferDuplicate);
                    return table;
                }
                i2++;
            }
        }
        Logger2.reportIoError("Cannot read metadata.");
        return null;
    }

    /**
     * Returns a new bitmap carrying the watermark, or the same bitmap object whenever it is
     * skipped or drawing fails.
     */
    public static Bitmap addWatermark(Bitmap bitmap) {
        Bitmap bitmapCreateBitmap;
        String watermarkPosition;
        if (bitmap.isRecycled() || HdrImageDetector.hasHdrBitmap(bitmap) || !AppSettings.isWatermarkEnabled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return bitmap;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int iMin = Math.min(width, height);
            // Text size is 3.2% of the width, clamped to 16..132 px and capped at 12% of the
            // shorter side, then scaled by 0.85. For 1000x800: 32, cap 96, so 32 × 0.85 = 27.2 px.
            float fMin = Math.min(clamp(width * 0.032f, 16.0f, 132.0f), iMin * 0.12f) * 0.85f;
            Pair logo = loadLogo();
            if (logo == null) {
                return bitmap;
            }
            RectF rectF = (RectF) logo.second;
            // Logo height, logo width and the gap between logo and text
            float fMax = fMin * 1.2f;
            // The logo keeps its own aspect ratio. A logo with square bounds at height 32.64 is
            // also 32.64 wide.
            float fWidth = (rectF.width() * fMax) / rectF.height();
            float f = fMin * 0.1f;
            // Edge margin is 3.2% of the shorter side, kept within 8..128 px; for 1000x800 that is
            // 25.6 px.
            float fClamp = clamp(0.032f * iMin, 8.0f, 128.0f);
            // Flags 129 are anti-alias plus subpixel text, and style 1 is bold.
            Paint textPaint = new Paint(129);
            textPaint.setTextSize(fMin);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
            textPaint.setLetterSpacing(0.04f);
            String userTag = getUserTag();
            // Width left for text is the bitmap width minus both margins, the logo and the gap,
            // but never below one text size. Longer usernames are cut with an ellipsis at the end.
            String text = TextUtils.ellipsize(userTag, new TextPaint(textPaint), Math.max(fMin, width - (fClamp * 2.0f) - fWidth - f), TextUtils.TruncateAt.END).toString();
            float fMeasureText = textPaint.measureText(text);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // The block height is the taller of the logo and the font's ascent-to-descent line,
            // and f2 is the block's total width.
            float fMax2 = Math.max(fMax, fontMetrics.descent - fontMetrics.ascent);
            float f2 = fWidth + f + fMeasureText;
            watermarkPosition = AppSettings.getWatermarkPosition();
            // Any value other than the four corners or "center", including null, leaves both flags
            // false and places the block top-left.
            boolean alignRight = "top_right".equals(watermarkPosition) || "bottom_right".equals(watermarkPosition);
            boolean zEquals = "center".equals(watermarkPosition);
            boolean alignBottom = "bottom_left".equals(watermarkPosition) || "bottom_right".equals(watermarkPosition);
            float x;
            float y;
            if (zEquals) {
                x = (width - f2) / 2.0f;
                y = height / 2.0f;
            } else {
                x = alignRight ? (width - fClamp) - f2 : fClamp;
                // y is the block's vertical centre, one margin plus half the block height in from
                // the top or bottom edge.
                y = alignBottom ? (height - fClamp) - (fMax2 / 2.0f) : (fMax2 / 2.0f) + fClamp;
            }
            // Keeps the block inside the bitmap. When the block is wider or taller than the
            // bitmap, it pins to the left or top edge.
            float fClamp2 = clamp(x, 0.0f, Math.max(0.0f, width - f2));
            float halfHeight = fMax2 / 2.0f;
            float fClamp3 = clamp(y, halfHeight, Math.max(halfHeight, height - halfHeight));
            RectF rectF2 = new RectF(fClamp2, fClamp3 - halfHeight, f2 + fClamp2, fClamp3 + halfHeight);
            // A true result means the sampled area has high luminance. The text is then near-black
            // (32) with a white outline (255); otherwise it is near-white (250) with a near-black
            // outline (16).
            boolean z2 = isBackgroundDark(bitmap, rectF2);
            int i = z2 ? 255 : 16;
            textPaint.setColor(Color.argb(224, z2 ? 32 : 250, z2 ? 32 : 250, z2 ? 32 : 250));
            Paint paint = new Paint(textPaint);
            paint.setColor(Color.argb(144, i, i, i));
            paint.setStyle(Paint.Style.STROKE);
            // Outline width is 5.5% of the text size within 1..6 px. For a 27.2 px text that is
            // about 1.5 px.
            paint.setStrokeWidth(clamp(0.055f * fMin, 1.0f, 6.0f));
            paint.setStrokeJoin(Paint.Join.ROUND);
            bitmapCreateBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            try {
                // Carries over the source's alpha flag so opaque inputs stay opaque in the copy.
                bitmapCreateBitmap.setHasAlpha(bitmap.hasAlpha());
                Canvas canvas = new Canvas(bitmapCreateBitmap);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
                float logoTop = fClamp3 - (fMax / 2.0f);
                RectF rectF3 = new RectF(fClamp2, logoTop, fWidth + fClamp2, fMax + logoTop);
                Matrix matrix = new Matrix();
                // Maps the logo's own bounds onto its target rectangle, vertically centred on the
                // block's midline.
                matrix.setRectToRect(rectF, rectF3, Matrix.ScaleToFit.FILL);
                Path path = new Path();
                ((Path) logo.first).transform(matrix, path);
                // Stroke first, then fill on top, so the outline shows only as a halo around the
                // shapes. The text below repeats the same order.
                canvas.drawPath(path, paint);
                canvas.drawPath(path, textPaint);
                // The baseline sits so the midpoint of ascent and descent lands on the block
                // centre.
                float f3 = fClamp3 - ((fontMetrics.ascent + fontMetrics.descent) / 2.0f);
                float f4 = fWidth + fClamp2 + f;
                canvas.drawText(text, f4, f3, paint);
                canvas.drawText(text, f4, f3, textPaint);
                return bitmapCreateBitmap;
            } catch (RuntimeException | OutOfMemoryError unused) {
                // Frees the partly drawn copy before falling back, so the failed allocation does
                // not linger until garbage collection.
                if (bitmapCreateBitmap != null && !bitmapCreateBitmap.isRecycled()) {
                    bitmapCreateBitmap.recycle();
                }
                return bitmap;
            }
        } catch (RuntimeException | OutOfMemoryError unused2) {
            return bitmap;
        }
    }

    // Builds the logo outline from the vector drawable once and caches it.
    public static Pair loadLogo() {
        Pair logo = cachedLogo;
        if (logo != null) {
            return logo;
        }
        synchronized (WatermarkRenderer.class) {
            if (cachedLogo == null) {
                try (XmlResourceParser xml = materialColor.getAppContext().getResources().getXml(R.drawable.ic_logo)) {
                    Path path = new Path();
                    while (true) {
                        // Event 1 is END_DOCUMENT and 2 is START_TAG. Every path element's
                        // pathData is merged into one Path, and path elements without pathData are
                        // skipped.
                        int next = xml.next();
                        if (next == 1) {
                            break;
                        }
                        if (next == 2 && "path".equals(xml.getName())) {
                            String attributeValue = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData");
                            if (attributeValue != null) {
                                Path path2 = new Path();
                                PathParser.PathDataNode[] pathNodes = PathParser.createNodesFromPathData(attributeValue);
                                try {
                                    PathParser.nodesToPath(pathNodes, path2);
                                } catch (RuntimeException e) {
                                    throw new RuntimeException("Error in parsing " + attributeValue, e);
                                }
                                path.addPath(path2);
                            } else {
                                continue;
                            }
                        }
                    }
                    RectF rectF = new RectF();
                    path.computeBounds(rectF, true);
                    // An empty outline returns null without caching, so the next call parses
                    // again. The same happens on a parser error.
                    if (rectF.isEmpty()) {
                        return null;
                    }
                    cachedLogo = new Pair(path, rectF);
                } catch (IOException | XmlPullParserException unused) {
                    return null;
                }
            }
        }
        return cachedLogo;
    }

    public static String getUserTag() {
        String strTrim;
        JSONObject cachedProfile = ProfileCache.loadProfileCache();
        if (cachedProfile != null) {
            strTrim = cachedProfile.optString("username", "");
        } else {
            strTrim = "";
        }
        if (TextUtils.isEmpty(strTrim)) {
            strTrim = AppSettings.getUsername();
        }
        String strTrim2 = strTrim != null ? strTrim.trim() : "";
        while (strTrim2.startsWith("@")) {
            strTrim2 = strTrim2.substring(1).trim();
        }
        return "@" + (TextUtils.isEmpty(strTrim2) ? "用户" : strTrim2);
    }

    // Samples a 6x24 grid; true when the area's average luminance is at least 144.
    public static boolean isBackgroundDark(Bitmap bitmap, RectF rectF) {
        int j = 0;
        for (int i = 0; i < 6; i++) {
            float fClamp = clamp(rectF.top + (((i + 0.5f) * rectF.height()) / 6.0f), 0.0f, bitmap.getHeight() - 1);
            for (int i2 = 0; i2 < 24; i2++) {
                int pixel = bitmap.getPixel((int) clamp(rectF.left + (((i2 + 0.5f) * rectF.width()) / 24.0f), 0.0f, bitmap.getWidth() - 1), (int) fClamp);
                int iAlpha = Color.alpha(pixel);
                // Luma uses weights 77/150/29, which sum to 256, hence the shift by 8. Each sample
                // is then blended over white by its alpha, so a fully transparent pixel counts as
                // 255.
                j += (((((Color.red(pixel) * 77) + (Color.green(pixel) * 150) + (Color.blue(pixel) * 29)) >> 8) * iAlpha) + ((255 - iAlpha) * 255)) / 255;
            }
        }
        // 20736 is 144 samples × 144, which means the mean blended luminance is at least 144.
        return j >= 20736;
    }
}
