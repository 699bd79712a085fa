package scan;

// What a scan is started with: the barcode formats it looks for.
public final class ScanRequest {
   public final int formats;

   public ScanRequest(int formats) {
      this.formats = formats;
   }
}
