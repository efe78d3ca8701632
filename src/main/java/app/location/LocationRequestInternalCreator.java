/*
 * Rebuilds a zzdd object from a parcel. It reads tagged fields until a bound position and collects
 * a LocationRequest, a ClientIdentity list, two strings, four booleans and a long. Fields missing
 * from the parcel stay null or false, except maxAge, which stays Long.MAX_VALUE. Ids 6 and 7, and
 * any id not listed, are skipped without being read.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The value stored here bounds the field loop, in the same way as in the other creators.
        int end = SafeParcelReader.P(parcel);
        LocationRequest locationRequest = null;
        ArrayList<ClientIdentity> clientIdentities = null;
        String tag = null;
        String secondTag = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        boolean fourthFlag = false;
        // This is the result when field 14 is missing; there is no zero default here.
        long maxAge = Long.MAX_VALUE;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.F(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    locationRequest = (LocationRequest) SafeParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
                    break;
                case 5:
                    clientIdentities = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                    break;
                // Ids 6 and 7 share the skip path with unknown ids, so their contents are dropped
                // even when present. Although default sits in the middle of the switch, it still
                // matches only ids that no case lists.
                case 6:
                case 7:
                default:
                    SafeParcelReader.O(parcel, header);
                    break;
                case 8:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    fourthFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    secondTag = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    maxAge = SafeParcelReader.readLong(parcel, header);
                    break;
            }
        }
        SafeParcelReader.w(parcel, end);
        // The arguments follow field-id order. For example, tag (id 10) comes between secondFlag
        // (id 9) and thirdFlag (id 11), and maxAge (id 14) comes last.
        return new zzdd(locationRequest, clientIdentities, firstFlag, secondFlag, tag, thirdFlag, fourthFlag, secondTag, maxAge);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdd[size];
    }
}
