/*
 * Describes one favorited property. It has a numeric id, a name that must not be null, and
 * optional location, rating, review, badge and image values. Equality, hashing and the text form
 * cover all nine fields in declaration order.
 */
package com.norbevia.android.logic.api.oneapi.favorites.model;

import kotlin.jvm.internal.Intrinsics;

/**
 *  Representation of One API favorite property
 *
 * @param propertyId      Id of favorited property
 * @param propertyName    Name of favorited property
 * @param countryName     Property's country name
 * @param cityName        Property's city name
 * @param starRating      Star rating of property
 * @param numberOfReviews Number of reviews
 * @param guestRatingScore Guest Rating score
 * @param guestRatingBadge Guest Rating Badge
 * @param imageUrl        Property image URL
 */
public final class OneApiFavoriteProperty {
    private final long propertyId;
    private final String propertyName;
    private final String countryName;
    private final String cityName;
    /**
     * The boxed types Float, Integer and Double let a missing rating or review count be null,
     * unlike the primitive id.
     */
    private final Float starRating;
    private final Integer numberOfReviews;
    private final Double guestRatingScore;
    private final String guestRatingBadge;
    private final String imageUrl;

    public OneApiFavoriteProperty(long propertyId, String propertyName, String countryName, String cityName, Float starRating, Integer numberOfReviews, Double guestRatingScore, String guestRatingBadge, String imageUrl) {
        // Only the property name is checked for null. Every other reference argument may be null,
        // and the long id cannot be null.
        Intrinsics.checkNotNullParameter(propertyName, "propertyName");
        this.propertyId = propertyId;
        this.propertyName = propertyName;
        this.countryName = countryName;
        this.cityName = cityName;
        this.starRating = starRating;
        this.numberOfReviews = numberOfReviews;
        this.guestRatingScore = guestRatingScore;
        this.guestRatingBadge = guestRatingBadge;
        this.imageUrl = imageUrl;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getGuestRatingBadge() {
        return this.guestRatingBadge;
    }

    public final Double getGuestRatingScore() {
        return this.guestRatingScore;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Integer getNumberOfReviews() {
        return this.numberOfReviews;
    }

    public final long getPropertyId() {
        return this.propertyId;
    }

    public final String getPropertyName() {
        return this.propertyName;
    }

    public final Float getStarRating() {
        return this.starRating;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OneApiFavoriteProperty)) {
            return false;
        } else {
            OneApiFavoriteProperty property = (OneApiFavoriteProperty) other;
            // The primitive id is compared with != before any boxed field is compared.
            if (this.propertyId != property.propertyId) {
                return false;
            } else if (!Intrinsics.areEqual(this.propertyName, property.propertyName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.countryName, property.countryName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cityName, property.cityName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.starRating, property.starRating)) {
                return false;
            } else if (!Intrinsics.areEqual(this.numberOfReviews, property.numberOfReviews)) {
                return false;
            } else if (!Intrinsics.areEqual(this.guestRatingScore, property.guestRatingScore)) {
                return false;
            } else if (!Intrinsics.areEqual(this.guestRatingBadge, property.guestRatingBadge)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.imageUrl, property.imageUrl);
            }
        }
    }

    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low 32 bits. An id of 5 therefore hashes
        // to 5. The name is hashed without a null test because the constructor guarantees it is
        // not null.
        int result = (Long.hashCode(this.propertyId) * 31 + this.propertyName.hashCode()) * 31;
        // Each nullable field adds 0 when it is null, and then the running sum is multiplied by 31
        // before the next field.
        result = (result + (this.countryName == null ? 0 : this.countryName.hashCode())) * 31;
        result = (result + (this.cityName == null ? 0 : this.cityName.hashCode())) * 31;
        result = (result + (this.starRating == null ? 0 : this.starRating.hashCode())) * 31;
        result = (result + (this.numberOfReviews == null ? 0 : this.numberOfReviews.hashCode())) * 31;
        result = (result + (this.guestRatingScore == null ? 0 : this.guestRatingScore.hashCode())) * 31;
        result = (result + (this.guestRatingBadge == null ? 0 : this.guestRatingBadge.hashCode())) * 31;
        return result + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
    }

    public String toString() {
        // Null fields print as the text null.
        return "OneApiFavoriteProperty(propertyId=" + this.propertyId + ", propertyName=" + this.propertyName + ", countryName=" + this.countryName + ", cityName=" + this.cityName + ", starRating=" + this.starRating + ", numberOfReviews=" + this.numberOfReviews + ", guestRatingScore=" + this.guestRatingScore + ", guestRatingBadge=" + this.guestRatingBadge + ", imageUrl=" + this.imageUrl + ')';
    }
}
