package identifiers;

import android.content.Context;

public final class IdentifierLookup {
	private IdentifierLookup(){
	}

	/**
	 * The resource id of a "type/name" in the app's own package when the flag is set, else in the
	 * system's; 0 when there is none.
	 */
	public static int resolveIdentifierInPackage(Context context, String name, boolean flag){
		return context.getResources().getIdentifier(name, null, flag ? context.getPackageName() : "android");
	}

	/**
	 * The resource id of a "type/name" in the app's own package; 0 when there is none.
	 */
	public static int resolveIdentifier(Context context, String name){
		return resolveIdentifierInPackage(context, name, true);
	}
}
