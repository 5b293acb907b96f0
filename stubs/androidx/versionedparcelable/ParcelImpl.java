// Stand-in for androidx.versionedparcelable.ParcelImpl: a versioned parcelable sent as a Parcelable.
// The versioned-parcel format isn't rebuilt, so it reads nothing from the parcel it is made from.
package androidx.versionedparcelable;

import android.os.Parcel;

public class ParcelImpl {
    public ParcelImpl(Parcel in) {
    }
}
