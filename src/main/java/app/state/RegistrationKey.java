package app.state;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

/**
 * The bring-into-view spec that scrollable containers use when none is provided: Compose's
 * default one, which keeps an item fully in view with the least scrolling and animates with the
 * default scroll spring. Compose's own default instance is internal to foundation, so this is the
 * same spec written out; both of its members are the interface's defaults.
 */
public final class RegistrationKey implements BringIntoViewSpec {

    public static final RegistrationKey INSTANCE = new RegistrationKey();

    private RegistrationKey() {
    }
}
