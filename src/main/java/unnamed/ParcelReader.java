package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads what binder calls and ParcelWriter put into a parcel. */
public class ParcelReader {
    /** A typed object is a presence flag, then the object as its creator reads it. */
    public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    /** A call's arguments must be read to the end. */
    public static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    /** Reads an object header and returns the position where the object's fields end. */
    public static int beginObject(Parcel parcel) {
        int header = parcel.readInt();
        int size = fieldSize(parcel, header);
        if ((header & 0xFFFF) != ParcelWriter.OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        return parcel.dataPosition() + size;
    }

    /** A field's size is in the header's high half, or in the next int when that half is all ones. */
    public static int fieldSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    /** Moves past a field this reader doesn't take. */
    public static void skipField(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + fieldSize(parcel, header));
    }

    /** A bundle field; an empty field is null. */
    public static Bundle readBundle(Parcel parcel, int header) {
        int size = fieldSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return bundle;
    }

    /** The fields must end exactly where the object header said. */
    public static void checkEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
