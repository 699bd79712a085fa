/*
 * Converts between int arrays and collections of numbers, and narrows or clamps longs to int.
 * asList wraps an array in an IntArrayView, and toIntArray copies straight out of such a view
 * without unboxing each element.
 */
package app.ui3;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.common.base.Strings;
import app.ui3.Preconditions;
import Logs.Logger2;
import primitives.IntArrayView;

	public abstract class IntUtils {
		/**
		 * A null element raises NullPointerException. Non-integer numbers are truncated by
		 * intValue, so 2.9 becomes 2.
		 */
		public static int[] toIntArray(Collection<? extends Number> collection) {
			if (collection instanceof IntArrayView) {
				IntArrayView view = (IntArrayView)collection;
				// Copies only the view's start..end slice, so a view over part of a larger array
				// yields just that part.
				return Arrays.copyOfRange(view.array, view.start, view.end);
			} else {
				Object[] values = collection.toArray();
				int length = values.length;
				int[] result = new int[length];

				for(int i = 0; i < length; ++i) {
					Object value = values[i];
					Objects.requireNonNull(value);
					result[i] = ((Number)value).intValue();
				}

				return result;
			}
		}
		public static List<Integer> asList(int... values) {
			// An empty input returns the shared empty list rather than a view.
			return values.length == 0 ? Collections.emptyList() : new IntArrayView(0, values.length, values);
		}

		public static int checkedCast(long value) {
			int result = (int)value;

			// The round-trip comparison detects overflow: 2147483648L casts to -2147483648, which
			// differs from the input, so the check fails.
			Preconditions.checkInRange(value, "Out of range: %s", result == value);
			return result;
		}
		/**
		 * Clamps to the int bounds; for example, 3000000000L gives 2147483647.
		 */
		public static int saturatedCast(long value) {
			if (value > 2147483647L) {
				return 2147483647;
			} else {
				return value < -2147483648L ? -2147483648 : (int)value;
			}
		}
		/**
		 * Clamps value into min..1073741823. For example, (5, 10) gives 10 and (2000000000, 0)
		 * gives 1073741823.
		 */
		public static int constrainToRange(int value, int min) {
			{
				boolean ok = min <= 1073741823;
				if (ok) {
					return Math.min(Math.max(value, min), 1073741823);
				} else {
					String message = Strings.lenientFormat("min (%s) must be less than or equal to max (%s)", min, 1073741823);
					Logger2.fail(message);
				}
			}
			return 0;
		}


	}
