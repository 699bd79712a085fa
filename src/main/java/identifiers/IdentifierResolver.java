/*
 * Resolves a resource name to its integer id for a context.
 */
package identifiers;

import android.content.Context;

public interface IdentifierResolver {
	int getIdentifierInPackage(Context context, String name, boolean flag);

	int getIdentifier(Context context, String name);
}
