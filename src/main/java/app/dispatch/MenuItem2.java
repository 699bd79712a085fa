/*
 * Immutable data for one menu row: title, detail string, checked state and an optional text
 * colour, where null makes the row use the menu's accent colour.
 */
package app.dispatch;

public final class MenuItem2 {

    public final String title;

    public final String detail;

    public final boolean checked;

    public final Integer textColor;

    public MenuItem2(String title, String detail, boolean checked, Integer textColor) {
        this.title = title;
        this.detail = detail;
        this.checked = checked;
        this.textColor = textColor;
    }
}
