/*
 * Reads a parcel by expecting its first entry to be a null parcelable and returning the shared
 * EMPTY_STATE; a non-null parent state throws IllegalStateException. The loader-less overload
 * delegates with a null class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** BaseSavedState's creator: a parcel with no parent state reads back as EMPTY_STATE. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<BaseSavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public BaseSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        if (parcel.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return BaseSavedState.EMPTY_STATE;
    }

    @Override
    public BaseSavedState createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public BaseSavedState[] newArray(int size) {
        return new BaseSavedState[size];
    }
}
