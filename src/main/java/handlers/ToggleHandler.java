package handlers;

import app.toggle.ToggleListener;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.setting.LaboratoryActivity;

/**
 * The second switch of the laboratory screen (code 9): the new state is stored under the key that
 * LaboratoryActivity reads the switch's initial state from.
 */
public final class ToggleHandler implements ToggleListener {
    public final byte code;

    public ToggleHandler(byte code) {
        this.code = code;
    }

    @Override
    public final void onToggled(boolean checked) {
        String key = LiveViewAccessors.getTextValue(LaboratoryActivity.getEncodedData(), 38, StringDecoder.xorMask ^ 0x287, 2008);
        LaboratoryActivity.getPrefs().edit().putBoolean(key, checked).apply();
    }
}
