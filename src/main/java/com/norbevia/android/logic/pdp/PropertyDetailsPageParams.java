/*
 * Carries the inputs of a property details page (property id, room count, search model, search
 * form history and alternative rooms) as an Android Parcelable, so it can be put into an Intent or
 * Bundle. Instances come from the Builder, which hands its fields to the private constructor, or
 * from CREATOR, which rebuilds one from a Parcel. writeToParcel and the Parcel constructor must
 * write and read the same fields in the same order.
 */
package com.norbevia.android.logic.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.logic.api.search.model.AlternativeRoom;
import com.norbevia.android.logic.search.form.history.IntlidPage;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;

import java.util.ArrayList;
import java.util.List;

public final class PropertyDetailsPageParams implements Parcelable {

	/**
	 * Android finds this static field by name when unparcelling, and createFromParcel delegates to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<PropertyDetailsPageParams> CREATOR = new Parcelable.Creator<PropertyDetailsPageParams>() {
		
		@Override
		public PropertyDetailsPageParams createFromParcel(Parcel source) {
			return new PropertyDetailsPageParams(source);
		}

		@Override
		public PropertyDetailsPageParams[] newArray(int size) {
			return new PropertyDetailsPageParams[size];
		}
	};

	private final SearchFormHistory searchFormHistory;
	private final SearchModel searchModel;
	private final long propertyId;
	private final int roomCount;
	private List<AlternativeRoom> alternativeRooms;

	/**
	 * The list is taken by reference, so later changes the caller makes to the list passed to
	 * setAlternativeRooms show here. Builder fields left unset leave propertyId and roomCount at 0
	 * and the rest null.
	 */
	private PropertyDetailsPageParams(Builder builder) {
		this.propertyId = builder.propertyId;
		this.searchModel = builder.searchModel;
		this.searchFormHistory = builder.searchFormHistory;
		this.roomCount = builder.roomCount;
		this.alternativeRooms = builder.alternativeRooms;
	}

	public long getPropertyId() { return propertyId;}
	public int getRoomCount() { return roomCount;}
	public SearchModel getSearchModel() { return searchModel;}
	public SearchFormHistory getSearchFormHistory() { return searchFormHistory;}
	/**
	 * The page that opened this one: the last of the search form's history, or null without one.
	 */
	public IntlidPage getPageOrigin() {
		return searchFormHistory == null || searchFormHistory.getPageHistory().isEmpty() ? null : searchFormHistory.getCurrentPage();
	}
	public List<AlternativeRoom> getAlternativeRooms() { return alternativeRooms;}

	@Override
	public int describeContents() {
		// Returning 0 tells Android the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout: long, search model, history, int, then list. The Parcel
		// constructor reads in exactly this order, so any change here must be mirrored there.
		dest.writeLong(propertyId);
		dest.writeParcelable(searchModel, flags);
		dest.writeParcelable(searchFormHistory, flags);
		dest.writeInt(roomCount);
		dest.writeList(alternativeRooms);
	}

	@SuppressWarnings("unchecked")
	public PropertyDetailsPageParams(Parcel source) {
		propertyId = source.readLong();
		// Each nested Parcelable is read with its own class's loader so the framework can create
		// the app's classes.
		searchModel = source.readParcelable(SearchModel.class.getClassLoader());
		searchFormHistory = source.readParcelable(SearchFormHistory.class.getClassLoader());
		roomCount = source.readInt();

		// The list is filled into a new ArrayList, so each unparcelled instance owns its list.
		alternativeRooms = new ArrayList<AlternativeRoom>();
		source.readList(alternativeRooms, AlternativeRoom.class.getClassLoader());
	}

	/**
	 * Each setter returns the builder for chaining. Nothing is validated, so build works with any
	 * subset of fields set.
	 */
	public static class Builder {

		private SearchFormHistory searchFormHistory;
		private SearchModel searchModel;
		private long propertyId;
		private int roomCount;
		private List<AlternativeRoom> alternativeRooms;

		public Builder() {

		}

		public Builder setSearchFormHistory(SearchFormHistory searchFormHistory) {
			this.searchFormHistory = searchFormHistory;
			return this;
		}
		public Builder setSearchModel(SearchModel searchModel) {
			this.searchModel = searchModel;
			return this;
		}
		public Builder setPropertyId(long propertyId) {
			this.propertyId = propertyId;
			return this;
		}
		public Builder setRoomCount(int roomCount) {
			this.roomCount = roomCount;
			return this;
		}

		public Builder setAlternativeRooms(List<AlternativeRoom> alternativeRooms) {
			this.alternativeRooms = alternativeRooms;
			return this;
		}

		public PropertyDetailsPageParams build(){
			return new PropertyDetailsPageParams(this);
		}
	}
}
