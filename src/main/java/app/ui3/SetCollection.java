/*
 * A raw Collection that also exposes its keys as a Set through keySet.
 */
package app.ui3;

import java.util.Collection;
import java.util.Set;

public abstract interface SetCollection extends Collection {

	public abstract Set keySet();

}
