package unnamed;

import android.os.Parcel;

/**
 * An SDK event record: its type and numeric code. Its static part writes parcelables field by
 * field: each field is a header (id in the low half, size in the high half, or all ones there
 * and the size in the next int) followed by the value; ParcelReader reads them back.
 */
public class ParcelWriter {
    /** The id of the header that opens a whole object. */
    public static final int OBJECT_HEADER = 20293;

    public final EventType type;
    public final int code;

    public ParcelWriter(EventType type, int code) {
        this.type = type;
        this.code = code;
    }

    /** Opens a field whose size is not known yet; finish() fills it in. */
    public static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finish(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** A null string is left out. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = begin(parcel, id);
            parcel.writeString(value);
            finish(parcel, start);
        }
    }
}
