/*
 * Base Parcelable that carries a parent state through a Parcel, using the shared EMPTY_STATE
 * marker so a missing parent survives a round trip. Writing stores null, reading maps null back to
 * EMPTY_STATE, and passing EMPTY_STATE to the constructor stores null again.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseSavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Parcelable.Creator<BaseSavedState> CREATOR = new SavedStateCreator(1);
    public final Parcelable superState;

    public BaseSavedState() {
        this.superState = null;
    }

    public BaseSavedState(Parcelable parcelable) {
        if (parcelable == null) {
            Failures.raise("superState must not be null");
            // If raise returns, throwing null ends the constructor with a NullPointerException, so
            // a null parent is never stored.
            throw null;
        }
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
    }

    public BaseSavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }
}
