/*
 * Holds one app list entry: the application JSON, the version JSON, a display name, an installed
 * name and an icon. It defines equals, hashCode and toString over all five fields, so items can be
 * compared and logged by value.
 */
package app.appversions;

import android.graphics.drawable.Drawable;

import app.hashing.Hashing;
import app.lang.Equality;

import org.json.JSONObject;

public final class AppItem {
    public final JSONObject application;
    public final JSONObject version;
    public final String name;
    public final String installedName;
    public final Drawable icon;

    public AppItem(JSONObject application, JSONObject version, String name, String installedName, Drawable icon) {
        this.application = application;
        this.version = version;
        this.name = name;
        this.installedName = installedName;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AppItem)) {
            return false;
        }

        AppItem that = (AppItem) other;

       // org.json's JSONObject does not override equals. These two checks, and the matching
       // hashCode terms, therefore compare the JSON objects by identity, not by content.
       if (!application.equals(that.application)) return false;
       if (!version.equals(that.version)) return false;
       if (!Equality.equal(this.name, that.name)) return false;
       if (!installedName.equals(that.installedName)) return false;

        return icon.equals(that.icon);
    }

    @Override
    public final int hashCode() {
        int result = application.hashCode() * 31;
        // The fields are folded in the same order equals checks them, with a multiply by 31
        // between steps, so two items that are equal produce the same hash.
        result = Hashing.mixString(Hashing.mixString((version.hashCode() + result) * 31, 31, name), 31, installedName);
        return icon.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Item(application=" + application + ", version=" + version + ", name=" + name + ", installedName=" + installedName + ", icon=" + icon + ")";
    }
}
