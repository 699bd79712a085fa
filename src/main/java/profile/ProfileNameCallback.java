/*
 * Adapts NameCallback for the profile code: each name received is passed, together with the owning
 * BaseActivity, to Profile.handleName.
 */
package profile;

import com.talverex.sailboat.Activity.community.profile.Profile;

import app.base.BaseActivity;

public final class ProfileNameCallback implements NameCallback {

    public final BaseActivity owner;

    public ProfileNameCallback(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onName(String name) {
        Profile.handleName(owner, name);
    }
}
