/*
 * Abstract contract for an active flag, a checked flag, an int mode, an int position and a reset,
 * all of them supplied by subclasses.
 */
package app.ui3;

public abstract class FlagController {
    public abstract boolean isActive();
    public abstract void setActive(boolean z);

    public abstract void reset();

    public abstract void setMode(int i);
    public abstract void setPosition(int i);
    public abstract void setChecked(boolean z);
    public abstract boolean isChecked();
}
