/*
 * Maps a switch code to a preferences key and stores the switch's new checked state under that
 * key.
 */
package toggles;

import app.toggle.ToggleListener;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.AppSettingsActivity;

/**
 * The switches of the app settings screen, codes 2 to 7. Each code stores the new state under the
 * key that AppSettingsActivity reads that switch's initial state from; code 2 is the video
 * autoplay setting that SessionUtils.isVideoAutoplay reads.
 */
public final class SwitchToggleHandler implements ToggleListener {
    public final byte code;

    public SwitchToggleHandler(byte code) {
        this.code = code;
    }

    @Override
    public final void onToggled(boolean checked) {
        // The encoded table is fetched once, before the switch; code 2 ignores it because its key
        // is a plain literal.
        short[] data = AppSettingsActivity.getEncodedData();
        String key;
        // Codes 3 to 6 each decode their own key. Code 7 and any other code fall to the default
        // branch and share that key.
        switch (code) {
            case 2:
                key = "post_detail_video_autoplay";
                break;
            case 3:
                key = PhotographyAccessors.decode(data, 40, ActivityFieldAccessor.lengthKey ^ 0xffffff7e, 1366);
                break;
            case 4:
                key = PushCallHelper.decode(data, 67, LiveViewAccessors.lengthKey ^ 0xfffffe04, 2375);
                break;
            case 5:
                key = LiveViewAccessors.decode(data, 110, PhotographyAccessors.lengthKey ^ 0xfffffea2, 2472);
                break;
            case 6:
                key = StringDecoder.decode(data, 126, PhotographyAccessors.lengthKey ^ 0xfffffea3, 1547);
                break;
            default:
                key = PushCallHelper.decode(data, 140, StringDecoder.lengthKey ^ 0x281, 3152);
                break;
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so the next read already sees the new state.
        AppSettingsActivity.getPrefs().edit().putBoolean(key, checked).apply();
    }
}
