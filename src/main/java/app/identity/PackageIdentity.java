/*
 * Wraps a PackageKey built from user id, version code and package name, and takes its equality and
 * hash from that key alone.
 */
package app.identity;

import Logs.Logger2;

import kotlin.jvm.internal.Intrinsics;

import app.elevation.PackageTracker;

import android.os.Build;
import android.text.TextUtils;

public final class PackageIdentity
{
	public final PackageKey key;
	/**
	 * A null or empty package name ends in a thrown exception. On SDK 28 and above the key is a
	 * PackageKeyApi28, and the three values also go to PackageTracker.track.
	 */
	public PackageIdentity(final int userId, final int versionCode, final String packageName)
	{
		if (packageName == null)
		{
			Intrinsics.throwJavaNpe("package shouldn't be null");
			throw null;
		}
		if (TextUtils.isEmpty(packageName))
		{
			Logger2.logError("packageName should be nonempty");
			throw null;
		}
		if (Build.VERSION.SDK_INT >= 28)
		{
			PackageKeyApi28 key28=new PackageKeyApi28(userId, versionCode, packageName);
			PackageTracker.track(userId, versionCode, packageName);
			this.key=key28;
		}
		else
		{
			this.key = new PackageKey(userId, versionCode, packageName);
		}
	}
	@Override
	public final boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof PackageIdentity))
		{
			return false;
		}
		PackageKey another = ((PackageIdentity)o).key;
		return key.equals(another);

	}
	@Override
	public final int hashCode()
	{
		return key.hashCode();

	}
}
