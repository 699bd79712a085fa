/*
 * Clears a boolean flag on its target when reset is called. The kind byte, fixed at construction,
 * decides how the target is cast.
 */
package app.media2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagResetter {
    public final byte kind;
    public final Object target;

    public FlagResetter(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    public final void reset() {
        byte b = this.kind;
        Object obj = this.target;
        // Kinds 0, 1 and 2 all clear a RequestHolder's isActive flag, and any other kind treats
        // the target as a bare AtomicBoolean. A target that does not match its kind throws
        // ClassCastException.
        switch (b) {
            case 0:
                ((RequestHolder) obj).isActive.set(false);
                break;
            case 1:
                ((RequestHolder) obj).isActive.set(false);
                break;
            case 2:
                ((RequestHolder) obj).isActive.set(false);
                break;
            default:
                ((AtomicBoolean) obj).set(false);
                break;
        }
    }
}
