/*
 * Decides whether a device quirk applies. A quirk class in the force-enabled set is always active.
 * One in the force-disabled set is otherwise inactive. Any other quirk is active only when the
 * global flag is set and the device reports it. Null sets become empty sets, and non-null sets are
 * copied, so later changes to the caller's sets have no effect. Equality and hashing cover all
 * three fields.
 */
package app.camera.quirks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class QuirkSettings {
    public final boolean enabledWhenDeviceHasQuirk;
    public final Set forceEnabledQuirks;
    public final Set forceDisabledQuirks;

    public QuirkSettings(boolean enabledWhenDeviceHasQuirk, HashSet forceEnabled, HashSet forceDisabled) {
        this.enabledWhenDeviceHasQuirk = enabledWhenDeviceHasQuirk;
        this.forceEnabledQuirks = forceEnabled == null ? Collections.emptySet() : new HashSet(forceEnabled);
        this.forceDisabledQuirks = forceDisabled == null ? Collections.emptySet() : new HashSet(forceDisabled);
    }

    public final boolean isQuirkActive(Class cls, boolean deviceHasQuirk) {
        // Force-enable wins over force-disable: with A in both sets the result is true. An
        // unlisted B with the flag true but deviceHasQuirk false gives false.
        return this.forceEnabledQuirks.contains(cls) || (!this.forceDisabledQuirks.contains(cls) && this.enabledWhenDeviceHasQuirk && deviceHasQuirk);
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof also rejects null before the identity shortcut.
        if (!(obj instanceof QuirkSettings)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        QuirkSettings quirkSettings = (QuirkSettings) obj;
        return this.enabledWhenDeviceHasQuirk == quirkSettings.enabledWhenDeviceHasQuirk && Objects.equals(this.forceEnabledQuirks, quirkSettings.forceEnabledQuirks) && Objects.equals(this.forceDisabledQuirks, quirkSettings.forceDisabledQuirks);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Boolean.valueOf(this.enabledWhenDeviceHasQuirk), this.forceEnabledQuirks, this.forceDisabledQuirks);
    }

    @Override
    public final String toString() {
        return "QuirkSettings{enabledWhenDeviceHasQuirk=" + this.enabledWhenDeviceHasQuirk + ", forceEnabledQuirks=" + this.forceEnabledQuirks + ", forceDisabledQuirks=" + this.forceDisabledQuirks + '}';
    }
}
