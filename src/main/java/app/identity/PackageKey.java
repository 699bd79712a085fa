/*
 * Identifies an app package by name, version code and user id, where a negative user id acts as a
 * wildcard that matches any user.
 */
package app.identity;

import android.text.TextUtils;

import java.util.Objects;

public class PackageKey {
    public final String packageName;
    public final int userId;
    public final int versionCode;

    public PackageKey(final int userId, final int versionCode, final String packageName) {
        this.packageName = packageName;
        this.userId = userId;
        this.versionCode = versionCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PackageKey)) {
            return false;
        }
        PackageKey key = (PackageKey) o;
        final int anotherVersionCode = key.versionCode;
        final String anotherPackageName = key.packageName;
        final int anotherUserId = key.userId;
        final int myUserId = this.userId;
        final int myVersionCode = this.versionCode;
        final String myPackageName = this.packageName;
        // A negative userId on either side is not compared
        if (myUserId < 0 || anotherUserId < 0) {
            return TextUtils.equals(myPackageName, anotherPackageName)
                    && myVersionCode == anotherVersionCode;

        } else {
            // When both ids are non-negative, all three fields must match; package names are
            // compared null-safely.
            return TextUtils.equals(myPackageName, anotherPackageName)
                    && myUserId == anotherUserId
                    && myVersionCode == anotherVersionCode;

        }
    }

    @Override
    public final int hashCode() {
        // userId is left out of the hash because equals may ignore it. Keys for users 0 and -1
        // with the same name and version are equal, so they must hash alike.
        return Objects.hash(packageName, versionCode);
    }
}
