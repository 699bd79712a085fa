/*
 * Static holder for one WindowHolder and one WindowComponent, both made when the class
 * initialises.
 */
package window;

public final class WindowHolder {
    public static final WindowHolder instance = new WindowHolder();
    public static final WindowComponent component = new WindowComponent();
}
