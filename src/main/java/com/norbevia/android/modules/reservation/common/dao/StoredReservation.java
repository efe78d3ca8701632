/*
 * A Reservation subtype that carries two extra strings through Android Parcel serialization by
 * appending them after the parent's parcel data. The Parcel constructor and writeToParcel must
 * keep the same order: parent fields first, then extraFirst, then extraSecond. CREATOR rebuilds
 * instances through that constructor.
 */
package com.norbevia.android.modules.reservation.common.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.modules.reservation.common.model.Reservation;

/**
 * Class that contains two additional String fields
 */
public class StoredReservation extends Reservation
{

    private String extraFirst;

    private String extraSecond;

    public StoredReservation() {
        super();
    }

    public StoredReservation(Parcel in) {
        super(in);
        //the additional attributes follow the parent's data
        extraFirst = in.readString();
        extraSecond = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        super.writeToParcel(out, flags);
        // These are written after super.writeToParcel because the Parcel constructor calls
        // super(in) before reading them. Swapping these two lines, or only their reads, would swap
        // the values on restore.
        out.writeString(extraFirst);
        out.writeString(extraSecond);
    }

    public static final Parcelable.Creator<StoredReservation> CREATOR = new Parcelable.Creator<StoredReservation>() {
        @Override
        public StoredReservation createFromParcel(Parcel in) {
            return new StoredReservation(in);
        }

        @Override
        public StoredReservation[] newArray(int size) {
            return new StoredReservation[size];
        }
    };

    public void setExtraFirst(String extraFirst) {
        this.extraFirst = extraFirst;
    }

    /**
     * @return the extraSecond
     */
    public String getExtraSecond() {
        return extraSecond;
    }

    /**
     * @param extraSecond the extraSecond to set
     */
    public void setExtraSecond(String extraSecond) {
        this.extraSecond = extraSecond;
    }
}
