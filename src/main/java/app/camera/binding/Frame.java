package app.camera.binding;

import java.util.List;

/**
 * One pointer event: when it happened, where the pointer is (x and y as float bits, x in the high
 * 32 bits), whether it is down now and was down before, and the samples batched since the
 * previous event (a list of app.input.Sample, or null).
 */
public final class Frame {
    public long timestamp;
    public long value;
    public boolean pressed;
    public boolean previousPressed;
    public List points;
}
