package Collections3;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class ArrayFormatter {
	private ArrayFormatter(){
	}

	/**
	 * Joins the array as Kotlin's joinToString with separator ", ", no limit and "..." as the
	 * truncation text, each element through transform. The mask is the caller's set of defaulted
	 * arguments (separator, limit, truncated); the ones passed are prefix, postfix and transform.
	 */
	public static String joinToString(Object[] array, String prefix, String postfix, Function1 transform, int mask){
		return ArraysKt.joinToString(array, ", ", prefix, postfix, -1, "...", transform);
	}
}
