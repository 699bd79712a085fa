package app.ui3;

public abstract class FloatBitsUtils {
  // 将高、低 32 位分别当作整数转成 float，再把两个 float 的位模式按原位置拼回 long
  public static final long swapHalves(long $this$swapFloatHalves) {
    // 获取高 32 位
    int upper = (int) ($this$swapFloatHalves >> 32);

    // 获取低 32 位
    int lower = (int) ($this$swapFloatHalves & 0xffffffffL);

    // 高位放回高 32 位，低位放回低 32 位
    long result = (
      (Float.floatToRawIntBits(lower) & 0xffffffffL) |
      ((long) Float.floatToRawIntBits(upper) << 32)
    );
    // Each half is converted to float by value; 1 becomes 0x3F800000, and magnitudes above 2^24
    // round.
    return result;
  }
}
