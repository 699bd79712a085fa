package codec;

public final class RangeChecks {
	private RangeChecks(){
	}

	/**
	 * Throws when [offset, offset + count) does not lie inside an array of the given size.
	 */
	public static void checkRange(long size, long offset, long count){
		if((offset | count) < 0 || offset > size || size - offset < count){
			throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
		}
	}
}
