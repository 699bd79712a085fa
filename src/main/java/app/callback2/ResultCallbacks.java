package app.callback2;

/**
 * Callbacks of the result screens. PositionListener is the tab bar's PositionListener, so a
 * result callback can be handed to TabBarView.setOnTabSelectedListener.
 */
public final class ResultCallbacks {

    public interface PositionListener extends app.callback2.PositionListener {
    }
}
