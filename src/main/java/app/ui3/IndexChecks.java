/*
 * Validates a from/to index pair against a size before a range operation.
 */
package app.ui3;

import Logs.Logger2;
import app.errors.ErrorFactory;
import app.typelib.DrawableFactory;

public abstract class IndexChecks {
	/* 快速检查 */
	public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
		// A negative start or an end past size throws, with all three values in the message. For
		// example, (2, 5, 4) throws, while (3, 1, 4) reaches only Logger2.fail.
		if (fromIndex < 0 || toIndex > size) {

			throw new IndexOutOfBoundsException(ErrorFactory.rangeMessage(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ").append(size).toString());
		}
		if (fromIndex <= toIndex) {

		}
		else {
			Logger2.fail(DrawableFactory.format("fromIndex: ", " > toIndex: ", fromIndex, toIndex));
		}
	}


}
