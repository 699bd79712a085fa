/*
 * Holds mutable text display settings, with defaults for size, length, style, margins and empty
 * text.
 */
package app.community.feed;

public final class DisplayStyle {
    public byte textSize = 20;
    public short maxLength = 200;
    public boolean bold = false;
    public boolean italic = false;
    public int topMargin = 0;
    public int bottomMargin = 0;
    public String emptyText = "暂无内容";

    /**
     * size is narrowed to a byte, so values above 127 wrap; for example, 200 becomes -56.
     */
    public final void setLayout(int size, int top, int bottom) {
        this.textSize = (byte) size;
        this.topMargin = top;
        this.bottomMargin = bottom;
    }
}
