/*
 * Encodes a URL into a square black-on-white QR bitmap: ZXing fills a BitMatrix at the requested
 * pixel size, which is copied cell by cell into an int array and wrapped as an ARGB_8888 Bitmap.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 名片二维码：把下载地址编码成二维码位图（边长 240dp，黑码白底）
 */
public final class RemoteQrLoader {

    private RemoteQrLoader() {
    }

    /** url 编码后的二维码位图；编码失败抛出 IllegalStateException */
    public static Bitmap load(Context context, String url) {
        // The side is 240dp in pixels; at density 2.75 that is round(660.0) = 660.
        int size = Math.round(240 * context.getResources().getDisplayMetrics().density);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 leaves only a thin quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            throw new IllegalStateException("二维码生成失败", e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: cell (x, y) lands at y * width + x, the layout createBitmap
                // reads.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
