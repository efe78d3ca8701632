/*
 * Handles a failed hotel details load by replacing the current activity with the hotel error
 * screen and passing along the search model given at construction. The handler can be written to a
 * Parcel, so it can travel inside an Intent or Bundle, and the search model is the only state it
 * writes and reads.
 */
package com.norbevia.android.modules.initial.presenter.error;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.hotel.details.common.error.PDPErrorHandler;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsHotelErrorActivity;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsResult;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;

public class InitialHotelDetailsErrorHandler implements PDPErrorHandler {

    private final SearchModel searchModel;

    public InitialHotelDetailsErrorHandler(SearchModel searchModel) {
        this.searchModel = searchModel;
    }

    @Override
    public void handleError(HotelDetailsResult result, HcomBaseActivity activity) {
        // The result argument is not read; only the stored search model goes to the error screen.
        Intent intent = new Intent(activity, HotelDetailsHotelErrorActivity.class);
        intent.putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel);
        // With CLEAR_TOP plus SINGLE_TOP, if the error activity is already in the task, the
        // activities above it are removed and that instance gets the intent instead of a new one
        // being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Finishing the failing screen keeps Back from returning to it.
        activity.finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Exactly one Parcelable is written here; the Parcel constructor must read the same single
        // value back.
        dest.writeParcelable(searchModel, flags);
    }

    public static final Parcelable.Creator<InitialHotelDetailsErrorHandler> CREATOR = new Parcelable.Creator<InitialHotelDetailsErrorHandler>() {
        public InitialHotelDetailsErrorHandler createFromParcel(Parcel source) {
            return new InitialHotelDetailsErrorHandler(source);
        }

        public InitialHotelDetailsErrorHandler[] newArray(int size) {
            return new InitialHotelDetailsErrorHandler[size];
        }
    };

    InitialHotelDetailsErrorHandler(Parcel in) {
        // SearchModel's class loader is needed to rebuild the model from the parcel.
        this.searchModel = in.readParcelable(SearchModel.class.getClassLoader());
    }
}
