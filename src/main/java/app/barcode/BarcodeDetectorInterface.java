package app.barcode;

import android.os.IBinder;

import app.binder.BinderProxyBase;

/**
 * The native barcode detector of the vision service (INativeBarcodeDetector), reached through its
 * binder when the service runs in another process.
 */
public class BarcodeDetectorInterface extends BinderProxyBase {
    public BarcodeDetectorInterface(IBinder binder, String descriptor, byte tag) {
        super(binder, descriptor, tag);
    }
}
