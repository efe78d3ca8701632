/*
 * Backs SearchRoomModel.CREATOR: createFromParcel passes the parcel to the package-private
 * SearchRoomModel(Parcel) constructor, which reads fields in the order writeToParcel wrote them,
 * and newArray returns an array of nulls of the requested size.
 */
package com.norbevia.android.common.model.search.searchmodel.room;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchRoomModelCreator implements Parcelable.Creator<SearchRoomModel> {

    @Override
    public final SearchRoomModel createFromParcel(Parcel source) {
        return new SearchRoomModel(source);
    }

    @Override
    public final SearchRoomModel[] newArray(int size) {
        return new SearchRoomModel[size];
    }
}
