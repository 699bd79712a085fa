/*
 * Immutable pair of profile JSON and a saved scroll state, with equals, hashCode and toString
 * computed from both fields.
 */
package app.profile;

import android.os.Bundle;
import android.os.Parcelable;

import app.text.StringUtils;

import org.json.JSONObject;

public final class SavedProfile {
    public final JSONObject data;
    public final Parcelable scroll;

    @Override
    public final String toString() {
        return "SavedProfile(data=" + this.data + ", scroll=" + this.scroll + ")";
    }

    @Override
    public final int hashCode() {
        JSONObject data = this.data;
        // A null field hashes as 0, giving 31 * hash(data) + hash(scroll).
        int result = (data != null ? data.hashCode() : 0) * 31;
        Parcelable scroll = this.scroll;
        return result + (scroll != null ? scroll.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the other object must be a SavedProfile
        // whose data and scroll both pass StringUtils.equal.
        if (this != other) {
            if (other instanceof SavedProfile) {
                SavedProfile that = (SavedProfile)other;
                if (StringUtils.equal(this.data, that.data) && StringUtils.equal(this.scroll, that.scroll)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Accepts a Bundle for the scroll state and stores it as a Parcelable.
     */
    public SavedProfile(JSONObject data, Bundle scroll) {
        this.data = data;
        this.scroll = scroll;
    }
}
