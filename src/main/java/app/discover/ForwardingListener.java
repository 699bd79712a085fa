/*
 * Adapts the selection, pick and picker listener interfaces onto a single ActionCallback. Each
 * callback passes its int and both strings unchanged to owner.onSelected.
 */
package app.discover;

import app.picker.PickListener;

public final class ForwardingListener implements PickCallback, SelectionListener, PickListener {

    public final byte type;
    public final ActionCallback owner;

    public ForwardingListener(final ActionCallback owner, final byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onSelected(final int n, final String s, final String s2) {
        this.owner.onSelected(n, s, s2);
    }

    /**
     * A pick arrives at the same owner method as a selection, so the owner cannot tell which of
     * the two it got.
     */
    @Override
    public void onPicked(final int n, final String s, final String s2) {
        this.owner.onSelected(n, s, s2);
    }
}
