package chips;

/** Colours of one price chip. */
public final class ChipStyleConfig {
    public int textColor;
    public int backgroundColor;
    public boolean darkMode;
}
