package util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/**
 * Encodes text as a QR code module matrix of the given size, through ZXing's QR writer.
 */
public final class QrEncoder {

    private QrEncoder() {
    }

    /** hints may be null; an encoding failure throws IllegalStateException */
    public static BitMatrix encode(String content, int width, int height, Map<EncodeHintType, ?> hints) {
        try {
            return new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }
}
