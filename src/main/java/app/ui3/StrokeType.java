/*
 * Four stroke kinds, each holding a fixed code 0–3 as a byte that getValue returns as an int.
 */
package app.ui3;

public enum StrokeType implements ValueHolder {
  TYPE_UNKNOWN(0),
  TYPE_THIN(1),
  TYPE_THICK(2),
  TYPE_GMV(3);

  public final byte typeValue;

  @Override // ValueHolder
  public final int getValue() {
    return this.typeValue;
  }

  StrokeType(int i) {
    this.typeValue = (byte) i;
  }
}
