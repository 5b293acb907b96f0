/*
 * One Parcelable.Creator shared by many parcelable types, with the constructor's kind picking the
 * type. createFromParcel reads the fields for that kind in a fixed order and builds the object.
 * newArray allocates an array of the same type, branching on the same kind values. Kinds 0 to 28
 * each have their own case; every other value, negative ones included, falls to the default case
 * for TransitionArgs. Parcel reads are positional, so each case's read order has to match the
 * order the values were written.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.firebase.perf.metrics.Trace;

import io.intercom.android.sdk.blocks.lib.models.TableCell;
import io.intercom.android.sdk.blocks.lib.models.TableRow;
import io.intercom.android.sdk.blocks.lib.models.TicketAttribute;
import io.intercom.android.sdk.blocks.lib.models.TicketType;
import io.intercom.android.sdk.m5.navigation.transitions.EnterTransitionStyle;
import io.intercom.android.sdk.m5.navigation.transitions.ExitTransitionStyle;
import io.intercom.android.sdk.m5.navigation.transitions.TransitionArgs;
import io.intercom.android.sdk.models.Metadata;
import io.intercom.android.sdk.models.Reaction;
import io.intercom.android.sdk.models.ReplyOption;
import io.intercom.android.sdk.models.SocialAccount;
import io.intercom.android.sdk.models.Source;

import java.util.ArrayList;

public final class ParcelCreatorDispatch implements Parcelable.Creator {
    /**
     * Fixed at construction, so both methods branch the same way for one creator instance.
     */
    public final int kind;

    public ParcelCreatorDispatch(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Long l;
        switch (this.kind) {
            case 0:
                // Dereferences parcel up front, so a null parcel fails with NullPointerException
                // before any read.
                parcel.getClass();
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                // A nullable Long is stored as an int presence flag. A nonzero flag means a long
                // follows; 0 means null and nothing more is read.
                if (parcel.readInt() != 0) {
                    l = Long.valueOf(parcel.readLong());
                } else {
                    l = null;
                }
                return new Metadata(readString, readString2, l, null, 8);
            case 1:
                // Java evaluates arguments left to right, so the first int read becomes the first
                // argument.
                return IntPair.of(parcel.readInt(), parcel.readInt());
            case 2:
                ParcelableHolder parcelableHolder = new ParcelableHolder();
                parcelableHolder.index = parcel.readInt();
                // The index is read before the nested parcelable; readParcelable resolves its
                // class with ParcelableHolder's class loader.
                parcelableHolder.value = (ParcelValue) parcel.readParcelable(ParcelableHolder.class.getClassLoader());
                return parcelableHolder;
            case 3:
                // The constructor consumes its own fields from the parcel first; value is read
                // after it returns.
                ParcelIntHolder parcelIntHolder = new ParcelIntHolder(parcel);
                parcelIntHolder.value = parcel.readInt();
                return parcelIntHolder;
            case 4:
                return new ParcelImpl(parcel);
            case 5:
                return new FloatValue(parcel.readFloat());
            case 6:
                return new IntValue(parcel.readInt());
            case 7:
                return new LongValue(parcel.readLong());
            case 8:
                return new io.intercom.android.sdk.models.j(parcel);
            case 9:
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                FieldValue fieldValue = (FieldValue) parcel.readValue(FieldValue.class.getClassLoader());
                // A byte of 0 yields TRUE, and any other byte yields FALSE.
                Boolean valueOf = Boolean.valueOf(parcel.readByte() == 0);
                return new ParcelFields(readString3, readString4, readString5, readString6, fieldValue, valueOf);
            case 10:
                return new ParcelBuilder(parcel);
            case 11:
                parcel.getClass();
                return new Reaction(parcel.readInt(), parcel.readString());
            case 12:
                return new io.intercom.android.sdk.models.k(parcel);
            case 13:
                // beginObject returns the end position of this object's payload. The loop reads
                // field headers until it reaches that position.
                int w = ParcelReader.beginObject(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < w) {
                    int readInt = parcel.readInt();
                    // Casting to char keeps the header's low 16 bits as the field id. Example:
                    // header 0x00100002 casts to 2, so the bundle is read. A missing id 2 leaves
                    // bundle null, and a repeated one keeps the last bundle read.
                    if (((char) readInt) != 2) {
                        ParcelReader.skipField(parcel, readInt);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, readInt);
                    }
                }
                // checkEnd validates the position reached against the end returned by beginObject.
                ParcelReader.checkEnd(parcel, w);
                return new BundleHolder2(bundle);
            case 14:
                parcel.getClass();
                return new ReplyOption(parcel.readString(), parcel.readString());
            case 15:
                ArrayList arrayList = new ArrayList();
                // The string list comes first in the parcel, ahead of the six strings.
                parcel.readList(arrayList, String.class.getClassLoader());
                return new ParcelableListHolder(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), arrayList);
            case 16:
                LongHolder longHolder = new LongHolder();
                // readValue may give null, which leaves value null.
                longHolder.value = (Long) parcel.readValue(Long.class.getClassLoader());
                return longHolder;
            case 17:
                parcel.getClass();
                return new SocialAccount(parcel.readString(), parcel.readString());
            case 18:
                parcel.getClass();
                return new Source(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 19:
                IntArrayHolder intArrayHolder = new IntArrayHolder();
                intArrayHolder.first = parcel.readInt();
                intArrayHolder.second = parcel.readInt();
                // Only an int of exactly 1 sets the flag; 0, 2 or any other value clears it.
                intArrayHolder.enabled = parcel.readInt() == 1;
                int readInt2 = parcel.readInt();
                int[] iArr = intArrayHolder.values;
                // A count of 0 or less reads no array and keeps the holder's existing values.
                // Example: count 3 allocates int[3], and readIntArray then expects a stored length
                // of 3 and throws on a mismatch.
                if (readInt2 > 0) {
                    iArr = new int[readInt2];
                    intArrayHolder.values = iArr;
                    parcel.readIntArray(iArr);
                }
                return intArrayHolder;
            case 20:
                IntArrayListHolder intArrayListHolder = new IntArrayListHolder();
                intArrayListHolder.first = parcel.readInt();
                intArrayListHolder.second = parcel.readInt();
                int readInt3 = parcel.readInt();
                // The count is stored as read, even when it is 0 or negative and no array follows.
                intArrayListHolder.firstCount = readInt3;
                int[] iArr2 = intArrayListHolder.firstValues;
                if (readInt3 > 0) {
                    iArr2 = new int[readInt3];
                    intArrayListHolder.firstValues = iArr2;
                    parcel.readIntArray(iArr2);
                }
                int readInt4 = parcel.readInt();
                intArrayListHolder.secondCount = readInt4;
                int[] iArr3 = intArrayListHolder.secondValues;
                if (readInt4 > 0) {
                    iArr3 = new int[readInt4];
                    intArrayListHolder.secondValues = iArr3;
                    parcel.readIntArray(iArr3);
                }
                // Three flags follow the arrays, each true only for the int 1.
                intArrayListHolder.firstFlag = parcel.readInt() == 1;
                intArrayListHolder.secondFlag = parcel.readInt() == 1;
                intArrayListHolder.thirdFlag = parcel.readInt() == 1;
                intArrayListHolder.items = parcel.readArrayList(IntArrayHolder.class.getClassLoader());
                return intArrayListHolder;
            case 21:
                return new ParcelState(parcel);
            case 22:
                parcel.getClass();
                // Count-prefixed list: a negative count makes new ArrayList throw
                // IllegalArgumentException before any element is read.
                int readInt7 = parcel.readInt();
                ArrayList arrayList4 = new ArrayList(readInt7);
                // The loop stops on !=, so it runs exactly count times; a count of 0 adds nothing
                // and builds an empty TableCell.
                for (int i3 = 0; i3 != readInt7; i3++) {
                    arrayList4.add(parcel.readParcelable(TableCell.class.getClassLoader()));
                }
                return new TableCell(arrayList4);
            case 23:
                parcel.getClass();
                int readInt5 = parcel.readInt();
                ArrayList arrayList2 = new ArrayList(readInt5);
                for (int i = 0; i != readInt5; i++) {
                    // Cells are read inline through TableCell.CREATOR, so no class name precedes
                    // each cell, unlike readParcelable in the case above.
                    arrayList2.add(TableCell.CREATOR.createFromParcel(parcel));
                }
                return new TableRow(arrayList2);
            case 24:
                parcel.getClass();
                // Reads in argument order: a long, two strings, an int flag where nonzero means
                // true, a string, and then a string list.
                return new TicketAttribute(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.createStringArrayList());
            case 25:
                parcel.getClass();
                long readLong = parcel.readLong();
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                int readInt6 = parcel.readInt();
                ArrayList arrayList3 = new ArrayList(readInt6);
                for (int i2 = 0; i2 != readInt6; i2++) {
                    arrayList3.add(TicketAttribute.CREATOR.createFromParcel(parcel));
                }
                // The trailing flag is read after the attribute list; nonzero means true.
                return new TicketType(readLong, readString7, readString8, arrayList3, parcel.readInt() != 0);
            case 26:
                return new FourIntHolder(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 27:
                return new TwoLongHolder(parcel.readLong(), parcel.readLong());
            case 28:
                return new Trace(parcel, false);
            default:
                parcel.getClass();
                // valueOf throws IllegalArgumentException for a name that is not a constant and
                // NullPointerException for a null string. The four names read alternate between
                // enter and exit styles.
                return new TransitionArgs(EnterTransitionStyle.valueOf(parcel.readString()), ExitTransitionStyle.valueOf(parcel.readString()), EnterTransitionStyle.valueOf(parcel.readString()), ExitTransitionStyle.valueOf(parcel.readString()));
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new Metadata[i];
            case 1:
                return new IntPair[i];
            case 2:
                return new ParcelableHolder[i];
            case 3:
                return new ParcelIntHolder[i];
            case 4:
                return new ParcelImpl[i];
            case 5:
                return new FloatValue[i];
            case 6:
                return new IntValue[i];
            case 7:
                return new LongValue[i];
            case 8:
                return new io.intercom.android.sdk.models.j[i];
            case 9:
                return new ParcelFields[i];
            case 10:
                return new ParcelBuilder[i];
            case 11:
                return new Reaction[i];
            case 12:
                return new io.intercom.android.sdk.models.k[i];
            case 13:
                return new BundleHolder2[i];
            case 14:
                return new ReplyOption[i];
            case 15:
                return new ParcelableListHolder[i];
            case 16:
                return new LongHolder[i];
            case 17:
                return new SocialAccount[i];
            case 18:
                return new Source[i];
            case 19:
                return new IntArrayHolder[i];
            case 20:
                return new IntArrayListHolder[i];
            case 21:
                return new ParcelState[i];
            case 22:
                return new TableCell[i];
            case 23:
                return new TableRow[i];
            case 24:
                return new TicketAttribute[i];
            case 25:
                return new TicketType[i];
            case 26:
                return new FourIntHolder[i];
            case 27:
                return new TwoLongHolder[i];
            case 28:
                return new Trace[i];
            default:
                return new TransitionArgs[i];
        }
    }
}
