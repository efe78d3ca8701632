/*
 * An error handler for the hotel details screen that always replaces the current activity with
 * TabletHotelDetailsHotelErrorActivity, whatever the result holds. It implements Parcelable but
 * carries no fields, so writing it writes nothing and CREATOR rebuilds a fresh instance. This lets
 * it travel inside an Intent or Bundle.
 */
package com.norbevia.android.modules.tablet.initial.presenter.error;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.hotel.details.common.error.PDPErrorHandler;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsResult;
import com.norbevia.android.modules.tablet.hotel.details.presenter.TabletHotelDetailsHotelErrorActivity;

public class TabletInitialHotelDetailsErrorHandler implements PDPErrorHandler {

    public TabletInitialHotelDetailsErrorHandler() {
    }

    @Override
    public void handleError(HotelDetailsResult result, HcomBaseActivity activity) {
        // The result is ignored. The error screen is started first, and then the calling activity
        // is finished so it does not stay on the back stack.
        activity.startActivity(new Intent(activity, TabletHotelDetailsHotelErrorActivity.class));
        activity.finish();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the handler holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // no members to write to parcel
    }

    /**
     * Android looks up a public static final field named CREATOR to unparcel this type.
     * createFromParcel and newArray only delegate to the two helper methods below.
     */
    public static final Parcelable.Creator<TabletInitialHotelDetailsErrorHandler> CREATOR =
        new Parcelable.Creator<TabletInitialHotelDetailsErrorHandler>() {
            @Override
            public TabletInitialHotelDetailsErrorHandler createFromParcel(Parcel in) {
                return parseParcel(in);
            }

            @Override
            public TabletInitialHotelDetailsErrorHandler[] newArray(int size) {
                // The array returned has the requested length and every slot null, which is how
                // Parcelable.Creator arrays are expected to start.
                return newHandlerArray(size);
            }

            public TabletInitialHotelDetailsErrorHandler parseParcel(Parcel in) {
                return new TabletInitialHotelDetailsErrorHandler(in);
            }

            public TabletInitialHotelDetailsErrorHandler[] newHandlerArray(int size) {
                return new TabletInitialHotelDetailsErrorHandler[size];
            }
        };

    /**
     * Constructor for CREATOR.
     */
    TabletInitialHotelDetailsErrorHandler(Parcel in) {
        // no members to read from parcel, just create a new instance
    }
}
