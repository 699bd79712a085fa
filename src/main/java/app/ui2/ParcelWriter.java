package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes parcelable fields as id-tagged records: each field starts with a header int holding its
 * id in the low 16 bits and its byte size in the high 16 bits. A size that does not fit is marked
 * 0xFFFF and follows as its own int. An object is a record of id 20293 whose size is patched in by
 * finishObjectHeader once its fields are written.
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    /** Writes the header of a field of known size. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Starts a field whose size is not known yet and returns the position finishing needs. */
    public static int beginVariableHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the size of the field started at start, measured from the current position. */
    public static void finishVariableHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginVariableHeader(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishVariableHeader(parcel, start);
    }

    /** A null string writes nothing, so the reader sees the field as absent. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginVariableHeader(parcel, id);
        parcel.writeString(value);
        finishVariableHeader(parcel, start);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] values) {
        if (values == null) {
            return;
        }
        int start = beginVariableHeader(parcel, id);
        parcel.writeStringArray(values);
        finishVariableHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginVariableHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishVariableHeader(parcel, start);
    }

    /**
     * Writes the count, then each element as a size-prefixed record; a null element is written as
     * a 0 marker so the indexes of the others are kept.
     */
    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] values, int flags) {
        if (values == null) {
            return;
        }
        int start = beginVariableHeader(parcel, id);
        parcel.writeInt(values.length);
        for (T value : values) {
            if (value == null) {
                parcel.writeInt(0);
            } else {
                int sizePos = parcel.dataPosition();
                parcel.writeInt(1);
                int elementStart = parcel.dataPosition();
                value.writeToParcel(parcel, flags);
                int end = parcel.dataPosition();
                parcel.setDataPosition(sizePos);
                parcel.writeInt(end - elementStart);
                parcel.setDataPosition(end);
            }
        }
        finishVariableHeader(parcel, start);
    }
}
