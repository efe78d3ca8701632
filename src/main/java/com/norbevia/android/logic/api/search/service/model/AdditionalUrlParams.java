/*
 * Carries three destination strings that Jackson maps from hyphenated JSON keys, and parcels them.
 * Both the Parcel constructor and writeToParcel use the order resolvedLocation, qDestination,
 * destinationId, which differs from the field declaration order, so both sides must change
 * together.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdditionalUrlParams implements Parcelable {

    /**
     * The JSON keys contain hyphens, so JsonProperty names them explicitly; the field names alone
     * would not match them.
     */
    @JsonProperty("q-destination")
    private String qDestination;
    @JsonProperty("destination-id")
    private String destinationId;
    @JsonProperty("resolved-location")
    private String resolvedLocation;

    public AdditionalUrlParams() {
    }

    protected AdditionalUrlParams(Parcel in) {
        resolvedLocation = in.readString();
        qDestination = in.readString();
        destinationId = in.readString();
    }

    public static final Creator<AdditionalUrlParams> CREATOR = new Creator<AdditionalUrlParams>() {
        @Override
        public AdditionalUrlParams createFromParcel(Parcel in) {
            return new AdditionalUrlParams(in);
        }

        @Override
        public AdditionalUrlParams[] newArray(int size) {
            return new AdditionalUrlParams[size];
        }
    };

    public String getDestinationId() {
        return destinationId;
    }

    public String getQDestination() {
        return qDestination;
    }

    public String getResolvedLocation() {
        return resolvedLocation;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public void setQDestination(String qDestination) {
        this.qDestination = qDestination;
    }

    public void setResolvedLocation(String resolvedLocation) {
        this.resolvedLocation = resolvedLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; writeString accepts null and the reader gets
        // null back.
        dest.writeString(resolvedLocation);
        dest.writeString(qDestination);
        dest.writeString(destinationId);
    }
}
