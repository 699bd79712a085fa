/*
 * Adapts a QrScannerRunnable to ResultConsumer: the incoming ResultValue is ignored and the
 * wrapped runnable is run. That runnable calls finishWith on the scanner activity with its
 * captured pair. Every kind value takes the same default branch.
 */
package qrcode;

import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;

import app.result.ResultConsumer;
import app.community.ResultValue;

public final class RunnableCallback implements ResultConsumer {
    // Selects which captured action this callback performs.
    public final byte kind;
    public final QrScannerRunnable runnable;

    public RunnableCallback(QrScannerRunnable qrScannerRunnable, byte b) {
        this.kind = b;
        this.runnable = qrScannerRunnable;
    }

    @Override // app.result.ResultConsumer
    public final void accept(ResultValue value) {
        byte b = this.kind;
        QrScannerRunnable qrScannerRunnable = this.runnable;
        switch (b) {
            default:
                int i = QrScannerActivity.DEFAULT_FLAG;
                qrScannerRunnable.run();
                return;
        }
    }
}
