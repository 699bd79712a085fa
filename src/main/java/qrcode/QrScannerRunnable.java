package qrcode;

import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;

import com.bumptech.glide.request.FutureTarget;
import com.google.mlkit.vision.barcode.BarcodeScanner;

/**
 * Defers finishWith, using the result and config captured at construction, until run() is
 * called.
 */
public final class QrScannerRunnable implements Runnable {
    // Selects which captured action this runnable performs.
    public final byte kind;
    public final QrScannerActivity activity;
    public final BarcodeScanner scanResult;
    public final FutureTarget scanConfig;

    public QrScannerRunnable(QrScannerActivity qrScannerActivity, BarcodeScanner scanResult, FutureTarget scanConfig, byte b) {
        this.kind = b;
        this.activity = qrScannerActivity;
        this.scanResult = scanResult;
        this.scanConfig = scanConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        FutureTarget scanConfig = this.scanConfig;
        BarcodeScanner scanResult = this.scanResult;
        QrScannerActivity qrScannerActivity = this.activity;
        // Only the default branch exists, so every kind value calls finishWith with the
        // captured pair.
        switch (b) {
            default:
                int i = QrScannerActivity.DEFAULT_FLAG;
                qrScannerActivity.finishWith(scanResult, scanConfig);
                return;
        }
    }
}
