/*
 * A stateless parcelable error handler that sends the user to the tablet hotel error screen and
 * closes the calling activity. It has no fields, so writeToParcel writes nothing, the Parcel
 * constructor reads nothing, and CREATOR rebuilds an equivalent handler from an empty record.
 */
package com.norbevia.android.presentation.initial.presenter.error;

import android.content.Intent;
import android.os.Parcel;

import com.norbevia.android.ui.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.presentation.hotel.details.common.error.PDPErrorHandler;
import com.norbevia.android.presentation.hotel.details.presenter.TabletHotelDetailsHotelErrorActivity;

public class TabletInitialHotelDetailsErrorHandler implements PDPErrorHandler {

    public static final Creator<TabletInitialHotelDetailsErrorHandler> CREATOR =
            new Creator<TabletInitialHotelDetailsErrorHandler>() {

                @Override
                public TabletInitialHotelDetailsErrorHandler createFromParcel(Parcel source) {
                    return new TabletInitialHotelDetailsErrorHandler(source);
                }

                @Override
                public TabletInitialHotelDetailsErrorHandler[] newArray(int size) {
                    return new TabletInitialHotelDetailsErrorHandler[size];
                }
            };

    public TabletInitialHotelDetailsErrorHandler() {

    }

    /**
     * Starts the error activity with no extras, then finishes the caller so it leaves the back
     * stack.
     */
    @Override
    public void handleError(BaseActivity activity) {
        Intent i = new Intent(activity, TabletHotelDetailsHotelErrorActivity.class);
        activity.startActivity(i);
        activity.finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written. Any field added later must be written here and read back in the Parcel
     * constructor in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    TabletInitialHotelDetailsErrorHandler(Parcel in) {

    }

}
