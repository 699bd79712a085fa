package app.toggle;

/** Told when the switch of a settings row is turned on or off. */
public interface ToggleListener {
    void onToggled(boolean checked);
}
