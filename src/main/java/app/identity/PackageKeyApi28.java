/*
 * A PackageKey subtype chosen on API 28 and later; it adds no state.
 */
package app.identity;

public final class PackageKeyApi28 extends PackageKey
{
	public PackageKeyApi28(final int userId, final int versionCode, final String packageName)
	{
		super(userId, versionCode, packageName);
	}

}
