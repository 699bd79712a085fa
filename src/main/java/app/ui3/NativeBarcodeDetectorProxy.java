/*
 * Client-side binder proxy that asks a remote service for a native barcode detector. It sends a
 * wrapped object and the detector options in transaction code 1 and turns the returned binder into
 * a BarcodeDetectorInterface.
 */
package app.ui3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BinderProxyBase;
import app.dynamic.ObjectWrapper;
import app.barcode.BarcodeDetectorInterface;

public final class NativeBarcodeDetectorProxy extends BinderProxyBase implements ServiceInterface
{
    public NativeBarcodeDetectorProxy(IBinder iBinder, String str, byte b)
    {
        super(iBinder, str, b);
    }

    public final BarcodeDetectorInterface newBarcodeDetector(ObjectWrapper wrapper, BarcodeDetectorOptions options) throws RemoteException
    {
        Parcel obtainParcel = obtainParcel();
        int i = ColorSwatchClickListener.value;
        obtainParcel.writeStrongBinder(wrapper);
        // The 1 written before the options marks a present parcelable, which is the usual Android
        // convention before writing a non-null Parcelable inline.
        obtainParcel.writeInt(1);
        options.writeToParcel(obtainParcel, 0);
        Parcel transact = transact(obtainParcel, 1);
        IBinder readStrongBinder = transact.readStrongBinder();
        BarcodeDetectorInterface barcodeDetectorInterface = null;
        // A null binder in the reply gives a null result.
        if (readStrongBinder != null)
        {
            // If the binder lives in this process, queryLocalInterface returns the local
            // implementation, which is used directly; otherwise a new proxy is built around the
            // remote binder.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (queryLocalInterface instanceof BarcodeDetectorInterface)
            {
                barcodeDetectorInterface = (BarcodeDetectorInterface) queryLocalInterface;
            }
            else
            {
                barcodeDetectorInterface = new BarcodeDetectorInterface(readStrongBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", (byte) 2);
            }
        }
        // The reply parcel is recycled only after the binder has been read from it.
        transact.recycle();
        return barcodeDetectorInterface;
    }
}
