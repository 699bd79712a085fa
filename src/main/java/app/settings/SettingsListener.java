package app.settings;

import app.toggle.ToggleListener;

/**
 * Told when the "receive beta updates" switch of the about screen changes. A RowBinder hands the
 * switch state on through onToggled.
 */
public interface SettingsListener extends ToggleListener {
    void setBetaUpdates(boolean wantBeta);

    @Override
    default void onToggled(boolean checked) {
        setBetaUpdates(checked);
    }
}
