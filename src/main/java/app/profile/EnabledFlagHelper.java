package app.profile;

import app.animation.BaseAnimation;

public final class EnabledFlagHelper extends BaseAnimation {
    public final byte kind;

    public EnabledFlagHelper(byte b) {
        super();
        this.kind = b;
    }

    @Override
    public final boolean isEnabled() {
        // Reports enabled for every kind. kind has no effect on the result.
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
