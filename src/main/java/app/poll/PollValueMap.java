/*
 * Builds a HashMap of poll values, either seeded from a set of config holders or left empty, and
 * copies caller-supplied entries into it. putAllValues stores null, the boxed primitive types,
 * String and their boxed arrays unchanged. It converts primitive arrays into boxed copies and
 * stops with a logged warning on any other type. The values field is public, so callers read and
 * share the same map, and entries are copied in the iteration order of the given map.
 */
package app.poll;

import app.logging.Logger;

import app.constants.Constants;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PollValueMap {
    /**
     * Keys are a Class when set by the holder constructor or a String when set by putAllValues.
     * Values are a ValueProvider, null, or one of the accepted types.
     */
    public final HashMap values;

    public PollValueMap(Set holders) {
        values = new HashMap<>();
        for (PollConfigHolder holder : (Set<PollConfigHolder>) holders) {
            // Throws NullPointerException for a null element before its config is read.
            holder.getClass();
            values.put(PollValidator.class, holder.config);
        }
    }

    public void putAllValues(HashMap map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Keys must be Strings; any other key type throws ClassCastException.
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap target = values;
            // A null value is stored as an explicit null entry and replaces any earlier value for
            // that key.
            if (value == null) {
                target.put(key, null);
                continue;
            }
            Class type = value.getClass();
            // These are exact class comparisons: matching values are stored as they are, and only
            // values that match none of them reach the array conversions below.
            if (type != Boolean.class && type != Byte.class && type != Integer.class && type != Long.class && type != Float.class
                    && type != Double.class && type != String.class && type != Boolean[].class && type != Byte[].class
                    && type != Integer[].class && type != Long[].class && type != Float[].class && type != Double[].class
                    && type != String[].class) {
                // Primitive arrays are stored as boxed arrays.
                Class booleanArrayType = boolean[].class;
                int i = 0;
                if (type == booleanArrayType) {
                    boolean[] booleans = (boolean[]) value;
                    String tag = Constants.tag;
                    // Each element is boxed into a newly created array, so later changes to the
                    // caller's primitive array do not reach the stored copy.
                    Boolean[] boxed = new Boolean[booleans.length];
                    for (; i < booleans.length; i++) {
                        boxed[i] = booleans[i];
                    }
                    target.put(key, boxed);
                    continue;
                }
                if (type == byte[].class) {
                    byte[] bytes = (byte[]) value;
                    String tag = Constants.tag;
                    Byte[] boxedBytes = new Byte[bytes.length];
                    for (; i < bytes.length; i++) {
                        boxedBytes[i] = bytes[i];
                    }
                    target.put(key, boxedBytes);
                    continue;
                }
                if (type == int[].class) {
                    int[] ints = (int[]) value;
                    String tag = Constants.tag;
                    Integer[] boxedInts = new Integer[ints.length];
                    for (; i < ints.length; i++) {
                        boxedInts[i] = ints[i];
                    }
                    target.put(key, boxedInts);
                    continue;
                }
                if (type == long[].class) {
                    long[] longs = (long[]) value;
                    String tag = Constants.tag;
                    Long[] boxedLongs = new Long[longs.length];
                    for (; i < longs.length; i++) {
                        boxedLongs[i] = longs[i];
                    }
                    target.put(key, boxedLongs);
                    continue;
                }
                if (type == float[].class) {
                    float[] floats = (float[]) value;
                    String tag = Constants.tag;
                    Float[] boxedFloats = new Float[floats.length];
                    for (; i < floats.length; i++) {
                        boxedFloats[i] = floats[i];
                    }
                    target.put(key, boxedFloats);
                    continue;
                }
                if (type == double[].class) {
                    double[] doubles = (double[]) value;
                    String tag = Constants.tag;
                    Double[] boxedDoubles = new Double[doubles.length];
                    for (; i < doubles.length; i++) {
                        boxedDoubles[i] = doubles[i];
                    }
                    target.put(key, boxedDoubles);
                    continue;
                }
                // Any other type, such as a short[] or a Character, logs a warning and ends the
                // whole call. Entries copied before it stay in the map, and later entries are not
                // copied.
                Logger.warn("Key ", key, " has invalid type ", type);
                return;
            }
            target.put(key, value);
        }
    }

    /**
     * Every mode, 2 included, leaves values as a new empty map. Each branch must assign it because
     * the field is final.
     */
    public PollValueMap(byte mode) {
        switch (mode) {
            case 2:
                values = new HashMap<>();
                new HashMap<>();
                return;
            default:
                values = new HashMap<>();
                return;
        }
    }
}
