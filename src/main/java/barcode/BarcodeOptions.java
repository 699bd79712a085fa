package barcode;

// The barcode formats a scanner looks for.
public final class BarcodeOptions {
   public final int formats;

   public BarcodeOptions(int formats) {
      this.formats = formats;
   }
}
