/*
 * Walks an ImmutableSetView by index in both directions, with the cursor sitting between elements.
 * set and add are refused. The size is captured at construction, so the iterator reads positions 0
 * to size-1 as sized then.
 */
package app.ui3;

import java.util.ListIterator;

import common.AbstractListBase;
import Logs.Logger2;
import exceptions.Exceptions;

public final class UnmodifiableListIterator<E> extends AbstractListBase<E> implements ListIterator<E> {
	public final int size;
	public int cursor;
	public final ImmutableSetView<? extends E> list;

	/**
	 * The start index may equal the size, which places the cursor after the last element. Anything
	 * outside 0..size is reported and the constructor throws.
	 */
	public UnmodifiableListIterator(ImmutableSetView<? extends E> list, int index) {
		super((byte)3);
		int size = list.size();
		if (index >= 0 && index <= size) {
			this.size = size;
			this.cursor = index;
			this.list = (ImmutableSetView)list;
		} else {
			Logger2.report(Indexes.badElementIndex(index, size, "index"));
			throw null;
		}
	}

	public boolean hasNext() {
		return this.cursor < this.size;
	}

	/**
	 * Returns the element at the cursor, then advances. For example, from cursor 0 it yields
	 * element 0 and leaves the cursor at 1. Past the end it calls Exceptions.throwNoSuchElement.
	 */
	public E next() {
		if (this.hasNext()) {
			return this.elementAt(this.cursor++);
		} else {
			Exceptions.throwNoSuchElement();
			return null;
		}
	}

	public int nextIndex() {
		return this.cursor;
	}

	public boolean hasPrevious() {
		return this.cursor > 0;
	}

	/**
	 * Steps the cursor back first, then returns that element, so next followed by previous returns
	 * the same element twice.
	 */
	public E previous() {
		if (this.hasPrevious()) {
			return this.elementAt(--this.cursor);
		} else {
			Exceptions.throwNoSuchElement();
			return null;
		}
	}

	/**
	 * Returns -1 when the cursor is at the start.
	 */
	public int previousIndex() {
		return this.cursor - 1;
	}

	public void set(E element) {
		throw new UnsupportedOperationException();
	}

	public void add(E element) {
		throw new UnsupportedOperationException();
	}

	public final E elementAt(int i) {
		return this.list.get(i);
	}
}
