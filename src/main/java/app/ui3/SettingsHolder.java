/*
 * Holds five final settings copied from a request builder and compares them by value, so holders
 * with equal fields hash alike.
 */
package app.ui3;

import java.util.Arrays;

public final class SettingsHolder {

    public final Settings settings;

    public final Boolean visible;

    public final ValueWrapper anchor;

    public final AnimationEndListener startHandle;

    public final AnimationEndListener endHandle;

    public SettingsHolder(Requests.RequestBuilder request) {
        // Each field is cast from the builder's property, so a mismatched runtime type throws
        // ClassCastException here.
        this.settings = (Settings) request.settings;
        this.visible = (Boolean) request.visible;
        this.anchor = (ValueWrapper) request.anchor;
        this.startHandle = (AnimationEndListener) request.startHandle;
        this.endHandle = (AnimationEndListener) request.endHandle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SettingsHolder) {
            SettingsHolder settingsHolder = (SettingsHolder) obj;
            // Compares the fields in declared order and stops at the first mismatch, with two
            // fixed null-to-null checks in between. A null obj or one that isn't a SettingsHolder
            // falls through to false.
            if (Comparisons.Equality.equal(this.settings, settingsHolder.settings) && Comparisons.Equality.equal(null, null) && Comparisons.Equality.equal(this.visible, settingsHolder.visible) && Comparisons.Equality.equal(null, null) && Comparisons.Equality.equal(this.anchor, settingsHolder.anchor) && Comparisons.Equality.equal(this.startHandle, settingsHolder.startHandle) && Comparisons.Equality.equal(this.endHandle, settingsHolder.endHandle)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same seven slots that equals compares, so equal holders hash alike. The two
        // null slots add 0 but still shift the later fields by factors of 31.
        return Arrays.hashCode(new Object[]{this.settings, null, this.visible, null, this.anchor, this.startHandle, this.endHandle});
    }
}
