/*
 * Immutable set of guest name, postal address, country, nationality and passport fields that is
 * built through the nested Builder and passed between Android components as a Parcelable. A
 * Builder can start empty, from a KeylessEntryRequest (which takes only the names), or from an
 * existing instance (which copies every field), so callers can change a few values and build a new
 * object. Writing to and reading from a Parcel follow one fixed field order. Lombok supplies the
 * getters, equals, hashCode and toString.
 */
package com.norbevia.android.logic.keylessentry;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.logic.api.search.service.model.Choice;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class KeylessAdditionalReservationParams implements Parcelable {

    private final String firstName;
    private final String lastName;
    private final String addressLine1;
    private final String addressLine2;
    private final String addressLine3;
    private final String city;
    private final String state;
    private final String zip;
    private final Choice country;
    private final Choice nationality;
    private final String passportNumber;

    /**
     * Copies each builder field once. The country and nationality Choice objects are shared by
     * reference, not duplicated.
     */
    public KeylessAdditionalReservationParams(Builder builder) {
        firstName = builder.firstName;
        lastName = builder.lastName;
        addressLine1 = builder.addressLine1;
        addressLine2 = builder.addressLine2;
        addressLine3 = builder.addressLine3;
        city = builder.city;
        state = builder.state;
        zip = builder.zip;
        country = builder.country;
        nationality = builder.nationality;
        passportNumber = builder.passportNumber;
    }

    @Getter
    public static class Builder {

        private String firstName;
        private String lastName;
        private String addressLine1;
        private String addressLine2;
        private String addressLine3;
        private String city;
        private String state;
        private String zip;
        private Choice country;
        private Choice nationality;
        private String passportNumber;

        public Builder() {

        }

        /**
         * Seeds only the first and last name from the request; every address and identity field
         * starts as null.
         */
        public Builder(KeylessEntryRequest keylessEntryRequest) {
            this.firstName = keylessEntryRequest.getFirstName();
            this.lastName = keylessEntryRequest.getLastName();
        }

        /**
         * Copies all eleven fields from an existing instance so a modified copy can be built; the
         * Choice references stay shared with the source object.
         */
        public Builder(KeylessAdditionalReservationParams keylessAdditionalReservationParams) {
            this.firstName = keylessAdditionalReservationParams.firstName;
            this.lastName = keylessAdditionalReservationParams.lastName;
            this.addressLine1 = keylessAdditionalReservationParams.addressLine1;
            this.addressLine2 = keylessAdditionalReservationParams.addressLine2;
            this.addressLine3 = keylessAdditionalReservationParams.addressLine3;
            this.city = keylessAdditionalReservationParams.city;
            this.state = keylessAdditionalReservationParams.state;
            this.zip = keylessAdditionalReservationParams.zip;
            this.country = keylessAdditionalReservationParams.country;
            this.nationality = keylessAdditionalReservationParams.nationality;
            this.passportNumber = keylessAdditionalReservationParams.passportNumber;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder addressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
            return this;
        }

        public Builder addressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
            return this;
        }

        public Builder addressLine3(String addressLine3) {
            this.addressLine3 = addressLine3;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder state(String state) {
            this.state = state;
            return this;
        }

        public Builder zip(String zip) {
            this.zip = zip;
            return this;
        }

        public Builder country(Choice country) {
            this.country = country;
            return this;
        }

        /**
         * Wraps a raw string in a new Choice with only its value set, for callers that hold a
         * value but no Choice; any other Choice properties keep their defaults.
         */
        public Builder country(String value) {
            Choice choice = new Choice();
            choice.setValue(value);

            this.country = choice;

            return this;
        }

        public Builder nationality(Choice nationality) {
            this.nationality = nationality;
            return this;
        }

        /**
         * Same wrapping as country(String): each call makes a fresh Choice holding just the value.
         */
        public Builder nationality(String value) {
            Choice choice = new Choice();
            choice.setValue(value);

            this.nationality = choice;

            return this;
        }

        public Builder passportNumber(String passportNumber) {
            this.passportNumber = passportNumber;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current state, so one builder can
         * produce several independent objects.
         */
        public KeylessAdditionalReservationParams build() {
            return new KeylessAdditionalReservationParams(this);
        }
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering one side without the
     * other shifts every later value into the wrong field.
     */
    protected KeylessAdditionalReservationParams(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        addressLine3 = in.readString();
        city = in.readString();
        state = in.readString();
        zip = in.readString();
        // Choice's class loader is passed so the nested Parcelable can be resolved when it is
        // unmarshalled.
        country = in.readParcelable(Choice.class.getClassLoader());
        nationality = in.readParcelable(Choice.class.getClassLoader());
        passportNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(addressLine3);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        // Choice values are written as nested Parcelables with the same flags passed down. A null
        // is accepted here and reads back as null.
        dest.writeParcelable(country, flags);
        dest.writeParcelable(nationality, flags);
        dest.writeString(passportNumber);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<KeylessAdditionalReservationParams> CREATOR = new Creator<KeylessAdditionalReservationParams>() {
        @Override
        public KeylessAdditionalReservationParams createFromParcel(Parcel in) {
            return new KeylessAdditionalReservationParams(in);
        }

        @Override
        public KeylessAdditionalReservationParams[] newArray(int size) {
            return new KeylessAdditionalReservationParams[size];
        }
    };
}
