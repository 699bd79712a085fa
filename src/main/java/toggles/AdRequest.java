package toggles;

import app.toggle.ToggleListener;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.setting.CacheManagementActivity;

/**
 * The switch of the cache management screen's third section: the new state is stored under the
 * key that CacheManagementActivity reads the switch's initial state from.
 */
public final class AdRequest implements ToggleListener {
    public final byte code;

    public AdRequest(byte code) {
        this.code = code;
    }

    @Override
    public final void onToggled(boolean checked) {
        String key = PhotographyAccessors.decodeAt(CacheManagementActivity.getEncodedShorts(), 94, StringDecoder.KEY_A ^ 0x284, 3128);
        CacheManagementActivity.prefs().edit().putBoolean(key, checked).apply();
    }
}
