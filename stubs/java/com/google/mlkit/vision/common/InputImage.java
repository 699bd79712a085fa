/*
 * Stand-in (stubs/) for ML Kit's InputImage (com.google.mlkit:vision-common), the image that the
 * barcode scanners of the BarcodeScanning stand-in read: it takes the library class's place
 * because the library's image records its statistics through ML Kit's event logging, which needs
 * ML Kit's init provider and Google's logging service, neither of which can be had here. It holds
 * a bitmap (the album's picture) or a camera frame, with the members that the app calls; the
 * statistics (zzc, which the scanner's album path calls) end here.
 */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

public class InputImage {
    public static final int IMAGE_FORMAT_BITMAP = -1;
    public static final int IMAGE_FORMAT_YUV_420_888 = 35;

    private final Bitmap bitmap;
    private final Image mediaImage;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.mediaImage = null;
    }

    private InputImage(Image mediaImage) {
        this.bitmap = null;
        this.mediaImage = mediaImage;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image);
    }

    /** The library's statistics of one image (its source, format, time, size): not recorded. */
    private static void zzc(int source, int format, long elapsedRealtime, int height, int width, int sizeInBytes, int rotationDegrees) {
    }

    public int getFormat() {
        return bitmap != null ? IMAGE_FORMAT_BITMAP : IMAGE_FORMAT_YUV_420_888;
    }

    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : mediaImage.getWidth();
    }

    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : mediaImage.getHeight();
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public Image.Plane[] getPlanes() {
        return mediaImage == null ? null : mediaImage.getPlanes();
    }
}
