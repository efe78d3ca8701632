/*
 * Rebuilds a zzdb object from a parcel by reading tagged fields in a loop until the parcel
 * position reaches a bound, then passing the collected values to the zzdb constructor. A field
 * missing from the parcel keeps its default: 0 for the int and null for the others. Unrecognised
 * field ids go to SafeParcelReader.O instead of being read into a variable.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzdb;

public final class ClientRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The value stored here bounds the loop below, and every read inside the loop moves
        // dataPosition toward it.
        int end = SafeParcelReader.P(parcel);
        int type = 0;
        PendingIntent pendingIntent = null;
        String label = null;
        String secondLabel = null;
        IBinder binder = null;
        IBinder secondBinder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.F(parcel);
            // Fields can arrive in any order. If an id appears twice, the later value wins,
            // because each case only assigns.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    type = SafeParcelReader.H(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    secondBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    secondLabel = SafeParcelReader.createString(parcel, header);
                    break;
                // Any id outside 1 to 6 comes here, so the loop can move past fields it does not
                // know.
                default:
                    SafeParcelReader.O(parcel, header);
                    break;
            }
        }
        SafeParcelReader.w(parcel, end);
        // The constructor order differs from the field-id order. The two binders (ids 2 and 3)
        // come before the PendingIntent (id 4).
        return new zzdb(type, binder, secondBinder, pendingIntent, label, secondLabel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Part of the Parcelable.Creator contract: returns an array of the requested size in which
        // every element is null.
        return new zzdb[size];
    }
}
