/*
 * Rebuilds a ModuleVersion from a parcel laid out as tagged fields. Each field opens with an int
 * header, and fieldSize reports how many bytes the field holds. The loop reads fields up to the
 * end position that beginObject returns, then builds the object from whatever was found.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a ModuleVersion back from the fields its writeToParcel wrote; unknown fields are skipped. */
public final class ModuleVersionCreator implements Parcelable.Creator<ModuleVersion> {
    public final int kind;

    public ModuleVersionCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ModuleVersion createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginObject(parcel);
        String name = null;
        // Fields missing from the parcel keep these defaults: -1 for the numbers and false for the
        // flag.
        int fallbackVersion = -1;
        long version = -1;
        boolean fullyRolledOut = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = ParcelReader.fieldSize(parcel, header);
            int start = parcel.dataPosition();
            // Only the header's low 16 bits name the field. For example, a header whose low half
            // is 3 reads a long into version.
            switch (header & 0xFFFF) {
                case 1:
                    name = parcel.readString();
                    break;
                case 2:
                    fallbackVersion = parcel.readInt();
                    break;
                case 3:
                    version = parcel.readLong();
                    break;
                case 4:
                    fullyRolledOut = parcel.readInt() != 0;
                    break;
                default:
                    break;
            }
            // The loop jumps to start plus size instead of trusting the bytes just read, so the
            // next header is found even after a skipped field.
            parcel.setDataPosition(start + size);
        }
        return new ModuleVersion(name, fallbackVersion, version, fullyRolledOut);
    }

    @Override
    public ModuleVersion[] newArray(int size) {
        return new ModuleVersion[size];
    }
}
