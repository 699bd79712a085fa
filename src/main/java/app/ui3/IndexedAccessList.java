package app.ui3;

import app.collect.AbstractIndexedList;

/**
 * Indexed view over the key, entry or value slots of an {@link ArrayBackedMap}.
 */
public final class IndexedAccessList extends AbstractIndexedList {
	public final byte kind;

	public final CompactMap holder;

	public IndexedAccessList(CompactMap holder, byte kind) {
		super(holder);
		this.kind = kind;
		this.holder = holder;
	}

	// kind 0 = keys, 1 = entries, else = values
	@Override
	public final Object get(int index) {
		return switch (kind) {
			case 0 -> holder.keys()[index];
			// A new MapEntry is built on every call, so repeated gets return distinct objects.
			case 1 -> new MapEntry(holder, index);
			// Any kind other than 0 or 1 reads the value slot.
			default -> holder.valueArray()[index];
		};
	}
}
