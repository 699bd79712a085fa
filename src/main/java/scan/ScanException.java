package scan;

// A failed scan; code 3 means the scanner module is still being installed.
public final class ScanException extends Exception {
   public final int code;

   public ScanException(String message, int code) {
      super(message);
      this.code = code;
   }
}
