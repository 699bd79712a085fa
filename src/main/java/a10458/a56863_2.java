package a10458;

import java.util.AbstractList;

/** An immutable list over the first size entries of an array it takes over. */
public final class a56863_2 extends AbstractList<Object> {
	private final Object[] contents;
	private final int size;

	a56863_2(Object[] contents, int size) {
		this.contents = contents;
		this.size = size;
	}

	@Override
	public Object get(int index) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + size + ")");
		}
		return contents[index];
	}

	@Override
	public int size() {
		return size;
	}
}
