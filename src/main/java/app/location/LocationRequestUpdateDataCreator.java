/*
 * Rebuilds a zzdf object from a parcel using the same tagged-field loop as the other creators. It
 * reads an operation int, a nested zzdd decoded by zzdd.CREATOR, three binders, a PendingIntent
 * and a tag, then calls the zzdf constructor.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.internal.location.zzdf;

public final class LocationRequestUpdateDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.P(parcel);
        // If field 1 is missing, operation defaults to 1, not 0.
        int operation = 1;
        zzdd locationRequestInternal = null;
        String tag = null;
        IBinder binder = null;
        PendingIntent pendingIntent = null;
        IBinder secondBinder = null;
        IBinder thirdBinder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.F(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    operation = SafeParcelReader.H(parcel, header);
                    // Nothing follows the switch inside the loop, so continue here works the same
                    // as break.
                    continue;
                case 2:
                    locationRequestInternal = SafeParcelReader.createParcelable(parcel, header, zzdd.CREATOR);
                    continue;
                case 3:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    continue;
                case 4:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    continue;
                case 5:
                    secondBinder = SafeParcelReader.readIBinder(parcel, header);
                    continue;
                case 6:
                    thirdBinder = SafeParcelReader.readIBinder(parcel, header);
                    continue;
                // Field 7 is skipped in the same way as unknown ids.
                case 7:
                default:
                    SafeParcelReader.O(parcel, header);
                    continue;
                case 8:
                    tag = SafeParcelReader.createString(parcel, header);
                    continue;
            }
        }
        SafeParcelReader.w(parcel, end);
        // The argument order differs from the ids: binder (3), secondBinder (5), pendingIntent
        // (4), thirdBinder (6), tag (8).
        return new zzdf(operation, locationRequestInternal, binder, secondBinder, pendingIntent, thirdBinder, tag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdf[size];
    }
}
