package unnamed;

import android.os.Parcelable;

/** Base of the parcelables written field by field with ParcelWriter. */
public abstract class ParcelableBase implements Parcelable {
    public final int kind;

    public ParcelableBase(int kind) {
        this.kind = kind;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
