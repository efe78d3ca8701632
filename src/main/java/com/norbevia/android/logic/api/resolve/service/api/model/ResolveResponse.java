/*
 * Parcelable holder for the two lists a resolve call returns: entities and geocodes, both starting
 * empty. CREATOR calls the Parcel constructor, which must read the lists in the same order that
 * writeToParcel writes them.
 */
package com.norbevia.android.logic.api.resolve.service.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResolveResponse implements Parcelable{
    private List<Entity> entities = new ArrayList<>();
    private List<Geocode> geocodes = new ArrayList<>();

    public ResolveResponse() {
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public List<Geocode> getGeocodes() {
        return geocodes;
    }

    public void setEntities(List<Entity> entities) {
        this.entities = entities;
    }

    public void setGeocodes(List<Geocode> geocodes) {
        this.geocodes = geocodes;
    }

    public static final Parcelable.Creator<ResolveResponse> CREATOR = new Parcelable.Creator<ResolveResponse>() {
        @Override
        public ResolveResponse createFromParcel(Parcel in) {
            return new ResolveResponse(in);
        }

        @Override
        public ResolveResponse[] newArray(int size) {
            return new ResolveResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Entities go first and geocodes second, and the Parcel constructor reads them back in
        // that order. Swapping either side would mix up the lists.
        dest.writeList(this.entities);
        dest.writeList(this.geocodes);
    }

    protected ResolveResponse(Parcel in) {
        // readList adds into the list it is given, so a new empty list is created before each
        // read. The class loaders of Entity and Geocode are used to rebuild the elements.
        this.entities = new ArrayList<Entity>();
        in.readList(this.entities, Entity.class.getClassLoader());
        this.geocodes = new ArrayList<Geocode>();
        in.readList(this.geocodes, Geocode.class.getClassLoader());
    }
}
