package app.community.callbacks;

import app.state.StateView;

// The holder a layout-change listener of kind 19 watches: on a resize its state view is released.
public class CommunityCallbacks {

    public StateView extras;
}
