/*
 * Carries the search result, search model and form history across an Android Parcel. Each field is
 * written as a presence byte followed, only when non-null, by its value. The Parcel constructor
 * reads the same three pairs in the same order, so a missing field comes back as null.
 */
package com.norbevia.android.presentation.search.result.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.logic.api.search.model.HotelSearchResult;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;

/**
 * The {@link SearchResultModel} class holds the SRP data objects which are passed as parcels.
 */
public class SearchResultModel  implements Parcelable {

	/**
	 * Required by Parcelable: rebuilds instances through the Parcel constructor.
	 */
	public static final Creator<SearchResultModel> CREATOR = new Creator<SearchResultModel>() {
		@Override
		public SearchResultModel createFromParcel(Parcel in) {
			return new SearchResultModel(in);
		}

		@Override
		public SearchResultModel[] newArray(int size) {
			return new SearchResultModel[size];
		}
	};

	private HotelSearchResult hotelSearchResult;
	private SearchModel searchModel;
	private SearchFormHistory searchFormHistory;

	public SearchResultModel(Parcel in) {
		if (in.readByte() == 1) {
			// The result travels as a Serializable while the other two travel as Parcelables, so
			// each read call must match its write call.
			this.hotelSearchResult = (HotelSearchResult) in.readSerializable();
		}
		if (in.readByte() == 1) {
			this.searchModel = in.readParcelable(SearchModel.class.getClassLoader());
		}
		if (in.readByte() == 1) {
			this.searchFormHistory = in.readParcelable(SearchFormHistory.class.getClassLoader());
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (hotelSearchResult != null ? 1 : 0));
		if (hotelSearchResult != null) {
			dest.writeSerializable(this.hotelSearchResult);
		}
		dest.writeByte((byte) (searchModel != null ? 1 : 0));
		if (searchModel != null) {
			dest.writeParcelable(this.searchModel, flags);
		}
		dest.writeByte((byte) (searchFormHistory == null ? 0 : 1));
		if (searchFormHistory != null) {
			dest.writeParcelable(this.searchFormHistory, flags);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
