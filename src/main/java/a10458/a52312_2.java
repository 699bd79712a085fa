package a10458;

/** Builds immutable lists. */
public final class a52312_2 {
	private a52312_2() {
	}

	/** The first size entries of contents as an immutable list; the array is not copied. */
	public static a56863_2 a46990(int size, Object[] contents) {
		return new a56863_2(contents, size);
	}
}
