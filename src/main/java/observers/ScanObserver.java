package observers;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import barcode.BarcodeOptions;

import com.google.android.gms.tasks.CancellationTokenSource;

import kotlin.jvm.functions.Function1;

// Follows a scanning screen's lifecycle: the options are handed to the callback when it starts,
// and pending work is cancelled when it is destroyed.
public final class ScanObserver implements DefaultLifecycleObserver {
   public final byte kind;
   public final CancellationTokenSource cancelSource;
   public final BarcodeOptions options;
   public final Function1 callback;

   public ScanObserver(byte kind, CancellationTokenSource cancelSource, BarcodeOptions options, Function1 callback) {
      this.kind = kind;
      this.cancelSource = cancelSource;
      this.options = options;
      this.callback = callback;
   }

   @Override
   public void onStart(LifecycleOwner owner) {
      callback.invoke(options);
   }

   @Override
   public void onDestroy(LifecycleOwner owner) {
      cancelSource.cancel();
   }
}
