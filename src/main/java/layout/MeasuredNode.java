package layout;

import app.layout.AttachState;

/**
 * The outer coordinator of a measured layout node. position is its top-left corner in the root,
 * packed as x in the high 32 bits and y in the low 32 bits (each a float's bits).
 */
public class MeasuredNode {
    public final AttachState coordinatorState = new AttachState();
    public long position;

    /** The root position of offset (packed the same way) given in this coordinator's space. */
    public long getPackedSize(long offset) {
        float x = Float.intBitsToFloat((int) (position >> 32)) + Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) position) + Float.intBitsToFloat((int) offset);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }
}
