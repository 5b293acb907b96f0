/*
 * A parcelable name and version pair with a rollout flag. The long version falls back to the int
 * value when it is -1. getVersion resolves this, so equals, hashCode, toString and the parcel all
 * see the resolved value. The two-argument constructor uses -1 as the fallback and false as the
 * flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ModuleVersion extends ParcelableBase {
    public final long version;

    public static final Parcelable.Creator<ModuleVersion> CREATOR = new ModuleVersionCreator(0);
    public final boolean fullyRolledOut;
    public final int fallbackVersion;
    public final String name;

    public ModuleVersion(String str, long j) {
        // With fallback -1, a version of -1 still resolves to -1.
        this(str, -1, j, false);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ModuleVersion) {
            ModuleVersion moduleVersion = (ModuleVersion) obj;
            // Instances with different raw fields can still be equal. For example, version -1 with
            // fallback 5 equals version 5 with any fallback, because the fallback itself is not
            // compared.
            if (Equality.equal(this.name, moduleVersion.name) && getVersion() == moduleVersion.getVersion() && this.fullyRolledOut == moduleVersion.fullyRolledOut) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Object[] objArr = new Object[3];
        objArr[0] = this.name;
        objArr[1] = Long.valueOf(getVersion());
        objArr[2] = Boolean.valueOf(this.fullyRolledOut);
        return Arrays.hashCode(objArr);
    }

    // A version of -1 means the int fallback version applies.
    public final long getVersion() {
        long j = this.version;
        return j == -1 ? this.fallbackVersion : j;
    }

    @Override // java.lang.Object
    public final String toString() {
        ToStringHelper helper = new ToStringHelper(this);
        helper.add(this.name, "name");
        helper.add(Long.valueOf(getVersion()), "version");
        helper.add(Boolean.valueOf(this.fullyRolledOut), "is_fully_rolled_out");
        return helper.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes numbered entries 1 to 4. Each header gives the entry's size in bytes: 4 for an
        // int and 8 for a long.
        int header = ParcelWriter.begin(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.fallbackVersion);
        // Entry 3 holds the resolved version, so a -1 with fallback 5 is written as 5.
        long version = getVersion();
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.fullyRolledOut ? 1 : 0);
        ParcelWriter.finish(parcel, header);
    }

    public ModuleVersion(String str, int i, long j, boolean z) {
        super(0);
        this.name = str;
        this.fallbackVersion = i;
        this.version = j;
        this.fullyRolledOut = z;
    }
}
