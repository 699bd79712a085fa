/*
 * Selection callback whose canSelect returns false unless an implementer overrides it.
 */
package app.discover;

public interface SelectionListener {
    default boolean canSelect(final int n, final String s) {
        return false;
    }
    
    void onSelected(final int p0, final String p1, final String p2);
}
