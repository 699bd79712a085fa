package a10458;

/** Argument checks. */
public final class a62871_2 {
	private a62871_2() {
	}

	/** Returns value when it is not negative, else throws naming the argument. */
	public static int a22761(int value, String name) {
		if (value < 0) {
			throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
		}
		return value;
	}
}
