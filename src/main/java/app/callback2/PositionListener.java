/*
 * Callback receiving a position together with the total item count.
 */
package app.callback2;

public interface PositionListener {
    void onPositionChanged(int position, int totalCount);
}
