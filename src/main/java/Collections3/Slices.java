package Collections3;

import java.util.Arrays;

public final class Slices {
	private Slices(){
	}

	/**
	 * Copies bytes[from, to) into a new array, so the caller's array can change afterwards
	 * without touching the copy.
	 */
	public static byte[] wrap(int from, byte[] bytes, int to){
		return Arrays.copyOfRange(bytes, from, to);
	}
}
