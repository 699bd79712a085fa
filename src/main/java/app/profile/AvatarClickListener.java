/*
 * Forwards a click on an accessory item to the accessories activity, handing its handleAction
 * method the JSON entry captured when the listener was built.
 */
package app.profile;

import android.view.View;

import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;

import org.json.JSONObject;

public final class AvatarClickListener implements View.OnClickListener {
    public final byte mode;
    public final AvatarAccessoriesActivity activity;
    /**
     * Entry passed unchanged to handleAction on each click; it is fixed per listener, so each item
     * view needs its own instance.
     */
    public final JSONObject data;

    public AvatarClickListener(AvatarAccessoriesActivity avatarAccessoryActivity, JSONObject jSONObject, byte b) {
        this.mode = b;
        this.activity = avatarAccessoryActivity;
        this.data = jSONObject;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        final JSONObject jSONObject = this.data;
        final AvatarAccessoriesActivity avatarAccessoryActivity = this.activity;
        switch (b) {
            case 0 -> {
                avatarAccessoryActivity.handleAction(jSONObject);
            }
            default -> {
                avatarAccessoryActivity.handleAction(jSONObject);
            }
        }
    }
}
