/*
 * Binder stub that takes transaction code 2, reads an optional Bundle from the incoming parcel,
 * checks that no data is left and hands the Bundle to handleBundle. Every other code returns
 * false, which marks it as unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BundleCallbackStub extends BaseBinder
{
    public abstract void handleBundle(Bundle bundle);

    @Override
    public final boolean handleTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) {
        if (n == 2) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle bundle = (Bundle) ParcelReader.readTypedObject(parcel, creator);
            ParcelReader.enforceNoDataAvail(parcel);
            handleBundle(bundle);
            return true;
        }
        return false;
    }

    public BundleCallbackStub(final String s) {
        super(s);
    }
}
