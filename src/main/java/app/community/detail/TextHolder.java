package app.community.detail;

/** Holds a text value. */
public final class TextHolder {
    /**
     * Set once at construction and never reassigned.
     */
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
