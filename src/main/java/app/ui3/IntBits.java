package app.ui3;

public abstract class IntBits {
   // Extracts the 5-bit field starting at the given shift.
   public static final int getBitField(int value, int shift) {
      // The result is always 0..31; for example, value 992 with shift 5 gives 31.
      return value >> shift & 31;
   }
}
