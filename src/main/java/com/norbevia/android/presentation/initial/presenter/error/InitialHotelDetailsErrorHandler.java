/*
 * A parcelable error handler that, when handleError is called, replaces the current activity with
 * a hotel error screen chosen by the tablet flag. It carries the search model and the flag through
 * a Parcel, so it can travel inside an Intent or saved state and be rebuilt by CREATOR.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.norbevia.android.presentation.initial.presenter.error;

import android.content.Intent;
import android.os.Parcel;

import com.norbevia.android.ui.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.hotel.details.common.error.PDPErrorHandler;
import com.norbevia.android.presentation.hotel.details.presenter.TabletHotelDetailsHotelErrorActivity;
import com.norbevia.android.presentation.hotel.tabs.presenter.HotelDetailsHotelErrorActivity;

public class InitialHotelDetailsErrorHandler implements PDPErrorHandler {

    /**
     * Rebuilds handlers from a Parcel through the package-private constructor. Android looks this
     * field up by name, so it must stay public static final and be called CREATOR.
     */
    public static final Creator<InitialHotelDetailsErrorHandler> CREATOR = new Creator<InitialHotelDetailsErrorHandler>() {

        @Override
        public InitialHotelDetailsErrorHandler createFromParcel(Parcel source) {
            return new InitialHotelDetailsErrorHandler(source);
        }

        @Override
        public InitialHotelDetailsErrorHandler[] newArray(int size) {
            return new InitialHotelDetailsErrorHandler[size];
        }
    };

    private final SearchModel searchModel;
    private final boolean tablet;

    public InitialHotelDetailsErrorHandler(SearchModel searchModel, boolean tablet) {
        this.searchModel = searchModel;
        this.tablet = tablet;
    }

    /**
     * On tablets the error activity starts with no extras. On phones the search model is attached,
     * and CLEAR_TOP plus SINGLE_TOP reuse an existing HotelDetailsHotelErrorActivity in the task
     * instead of stacking another. In both cases the caller finishes after the start, so back does
     * not return to it.
     */
    @Override
    public void handleError(BaseActivity activity) {
        Intent i;
        if (tablet) {
            i = new Intent(activity, TabletHotelDetailsHotelErrorActivity.class);
        } else {
            i = new Intent(activity, HotelDetailsHotelErrorActivity.class);
            i.putExtra("SEARCH_MODEL_EXTRA_KEY", searchModel);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivity(i);
        activity.finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The model is written first and the flag second, as 1 or 0, matching the order of reads
        // in the Parcel constructor.
        dest.writeParcelable(this.searchModel, flags);
        dest.writeInt(this.tablet ? 1 : 0);
    }

    InitialHotelDetailsErrorHandler(Parcel in) {
        // The SearchModel class loader lets the nested parcelable be unmarshalled. Any nonzero int
        // reads back as true.
        this.searchModel = in.readParcelable(SearchModel.class.getClassLoader());
        this.tablet = in.readInt() != 0;
    }
}
