package app.ui.toggle;

/**
 * Hint and accent colours that the reply sheet hands to the comment panel: one shared value in
 * night mode, and a lighter hint and a darker accent in day mode.
 */
public final class ToggleColors {
    public static final int DARK = 0x99FFFFFF;
    public static final int LIGHT_TRACK = 0x99000000;
    public static final int LIGHT_THUMB = 0xCC000000;

    private ToggleColors() {
    }
}
