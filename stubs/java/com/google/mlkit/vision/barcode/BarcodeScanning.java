/*
 * Stand-in (stubs/) for ML Kit's barcode scanning entry point (com.google.mlkit.vision.barcode.
 * BarcodeScanning of play-services-mlkit-barcode-scanning), whose detector is native code that
 * can't run on the JVM and needs ML Kit's init provider. It takes the library class's place: its
 * scanners decode QR codes (the one format the app asks for) with ZXing, from an image's bitmap
 * or from the luminance (Y) plane of a camera frame, and answer with a completed Task holding
 * one Barcode per code found (none when there is none).
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new Scanner();
    }

    /**
     * The options are ignored in this stub, so only QR codes are read whatever formats are asked
     * for, while ML Kit's client limits detection to the formats the options name.
     */
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new Scanner();
    }

    /** A scanner: each call decodes at once on the caller's thread. */
    static final class Scanner implements BarcodeScanner {
        @Override
        public Task<List<Barcode>> process(InputImage image) {
            Bitmap bitmap = image.getBitmapInternal();
            return bitmap != null ? process(bitmap, 0) : process(image.getMediaImage(), 0);
        }

        @Override
        public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
            // rotationDegrees is ignored here, unlike ML Kit, which turns the image by it before
            // detecting.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return decode(new RGBLuminanceSource(width, height, pixels));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees) {
            Image.Plane luminance = image.getPlanes()[0];
            ByteBuffer buffer = luminance.getBuffer().duplicate();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            int rowStride = luminance.getRowStride();
            return decode(new PlanarYUVLuminanceSource(data, rowStride, data.length / rowStride,
                    0, 0, image.getWidth(), image.getHeight(), false));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
            return process(image, rotationDegrees);
        }

        @Override
        public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
            // ML Kit reads a byte buffer in the given format, but this stub always gives a failed
            // Task.
            return Tasks.forException(new MlKitException("byte buffers are not read here", MlKitException.INVALID_ARGUMENT));
        }

        @Override
        public Task<List<Barcode>> process(MlImage image) {
            return Tasks.forException(new MlKitException("MlImage is not read here", MlKitException.INVALID_ARGUMENT));
        }

        private static Task<List<Barcode>> decode(LuminanceSource source) {
            try {
                Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                        Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
                // At most one code is reported per image and the Task is already complete, whereas
                // ML Kit can report several codes and completes its Task later.
                return Tasks.forResult(Collections.singletonList(new Barcode(new Found(result))));
            } catch (ReaderException e) {
                return Tasks.forResult(Collections.emptyList());
            }
        }

        @Override
        public int getDetectorType() {
            return TYPE_BARCODE_SCANNING;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
        }
    }

    /** A decoded QR code as a Barcode reads it: its text and bytes, with no parsed fields. */
    static final class Found implements BarcodeSource {
        private final Result result;

        Found(Result result) {
            this.result = result;
        }

        @Override public int getFormat() { return Barcode.FORMAT_QR_CODE; }
        @Override public int getValueType() { return Barcode.TYPE_TEXT; }
        @Override public Rect getBoundingBox() { return null; }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return result.getText(); }
        @Override public String getRawValue() { return result.getText(); }
        @Override public byte[] getRawBytes() { return result.getRawBytes(); }
        @Override public Point[] getCornerPoints() { return null; }
    }
}
