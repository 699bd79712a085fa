/*
 * Abstract event with a byte priority and a byte group; subclasses implement dispatch against a
 * barcode detector.
 */
package app.events;

import app.barcode.BarcodeDetectorInterface;

public abstract class DispatchEvent {
    public final byte priority;
    public final byte group;

    public DispatchEvent(int tier, int type) {
        // Narrowing keeps only the low 8 bits, so 300 becomes 44.
        this.priority = (byte) tier;
        this.group = (byte) type;
    }

    public abstract void dispatch(BarcodeDetectorInterface barcodeDetector);
}
