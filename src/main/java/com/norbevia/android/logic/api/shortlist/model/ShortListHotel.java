/*
 * Holds one hotel entry of a shortlist as a mutable, serializable value object, with Jackson
 * mapping for its JSON form. It is built either through the full 24-argument constructor or
 * through the mask constructor, which swaps chosen arguments for null, false or 0.0; the
 * no-argument constructor calls the mask constructor with every bit set. Fields are then read and
 * replaced through the final getters and setters. equals, hashCode and toString each cover all 24
 * fields in declaration order, so two entries match only when every field matches.
 */
package com.norbevia.android.logic.api.shortlist.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.api.search.service.model.ShortlistAlternativeRoom;
import com.norbevia.android.logic.json.serializer.DateDeserializer;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Final, so the instanceof check in equals can never match a subclass that carries extra state.
 */
public final class ShortListHotel implements Serializable
{
    /**
     * Boxed so it can be null; the default constructor leaves it null, equals treats two nulls as
     * a match, and hashCode counts a null as 0.
     */
    private Long hotelId;
    /**
     * Pins the JSON key to isSavedHotel; Jackson would otherwise derive a key without the is
     * prefix from the isSavedHotel() and setSavedHotel accessors.
     */
    @JsonProperty("isSavedHotel")
    private boolean isSavedHotel;


    /**
     * Written as a string in this millisecond pattern ending in a literal Z, so the pattern itself
     * carries no offset; reading goes through DateDeserializer rather than the default date
     * handling.
     */
    @JsonFormat(pattern="yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING)
    @JsonDeserialize(using = DateDeserializer.class)
    private Date lastView;
    /**
     * Uses the same string format and deserializer as lastView, and is null until a value is set.
     */
    @JsonFormat(pattern="yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",shape = JsonFormat.Shape.STRING)
    @JsonDeserialize(using = DateDeserializer.class)
    private Date savedTime;

    private String hotelName;
    private String address1;
    private String address2;
    private String address3;
    private String locality;
    private String postalCode;
    /**
     * Kept as text, as are the guest rating value and scale, so no numeric range is checked here.
     */
    private String starRating;
    private String countryName;
    /**
     * Stored and compared like isSavedHotel; nothing in this class changes latitude or longitude
     * based on it.
     */
    private boolean obfuscateCoordinates;
    private String guestRatingValue;
    private String guestRatingScale;
    private String qualitativeBadgeText;
    private String localiziedQualitativeBadgeText;
    /**
     * Boxed, unlike the coordinates, so an absent count stays null instead of becoming 0.
     */
    private Long reviewsTotalCount;

    /**
     * Compared and hashed through ImageData's own equals and hashCode.
     */
    private ImageData image;

    /**
     * Primitive, so an unset coordinate reads as 0.0; equals compares it through Double.equals.
     */
    private double latitude;
    private double longitude;

    private String distance;
    private String products;

    /**
     * Stored by reference; equals and hashCode rely on the list's own element-by-element,
     * order-sensitive comparison.
     */
    private List<ShortlistAlternativeRoom> alternativeRooms;

    /**
     * Assigns every argument straight to its field with no checks or copies, so null is accepted
     * for every reference field and the caller's Date and list objects are shared with this entry.
     */
    public ShortListHotel(Long hotelId, boolean isSavedHotel, Date lastView, Date savedTime, String hotelName, String address1, String address2, String address3, String locality, String postalCode, String starRating, String countryName, boolean obfuscateCoordinates, String guestRatingValue, String guestRatingScale, String qualitativeBadgeText, String localiziedQualitativeBadgeText, Long reviewsTotalCount, ImageData image, double latitude, double longitude, String distance, String products, List<ShortlistAlternativeRoom> alternativeRooms) {
        this.hotelId = hotelId;
        this.isSavedHotel = isSavedHotel;
        this.lastView = lastView;
        this.savedTime = savedTime;
        this.hotelName = hotelName;
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
        this.locality = locality;
        this.postalCode = postalCode;
        this.starRating = starRating;
        this.countryName = countryName;
        this.obfuscateCoordinates = obfuscateCoordinates;
        this.guestRatingValue = guestRatingValue;
        this.guestRatingScale = guestRatingScale;
        this.qualitativeBadgeText = qualitativeBadgeText;
        this.localiziedQualitativeBadgeText = localiziedQualitativeBadgeText;
        this.reviewsTotalCount = reviewsTotalCount;
        this.image = image;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.products = products;
        this.alternativeRooms = alternativeRooms;
    }

    public final String getAddress1() {
        return this.address1;
    }

    public final String getAddress2() {
        return this.address2;
    }

    public final String getAddress3() {
        return this.address3;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this entry and its
     * hashCode.
     */
    public final List<ShortlistAlternativeRoom> getAlternativeRooms() {
        return this.alternativeRooms;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getDistance() {
        return this.distance;
    }

    public final String getGuestRatingScale() {
        return this.guestRatingScale;
    }

    public final String getGuestRatingValue() {
        return this.guestRatingValue;
    }

    public final Long getHotelId() {
        return this.hotelId;
    }

    public final String getHotelName() {
        return this.hotelName;
    }

    public final ImageData getImage() {
        return this.image;
    }

    public final Date getLastView() {
        return this.lastView;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final String getLocality() {
        return this.locality;
    }

    public final String getLocaliziedQualitativeBadgeText() {
        return this.localiziedQualitativeBadgeText;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final boolean getObfuscateCoordinates() {
        return this.obfuscateCoordinates;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getProducts() {
        return this.products;
    }

    public final String getQualitativeBadgeText() {
        return this.qualitativeBadgeText;
    }

    public final Long getReviewsTotalCount() {
        return this.reviewsTotalCount;
    }

    public final Date getSavedTime() {
        return this.savedTime;
    }

    public final String getStarRating() {
        return this.starRating;
    }

    public final boolean isSavedHotel() {
        return this.isSavedHotel;
    }

    public final void setAddress1(String address1) {
        this.address1 = address1;
    }

    public final void setAddress2(String address2) {
        this.address2 = address2;
    }

    public final void setAddress3(String address3) {
        this.address3 = address3;
    }

    public final void setAlternativeRooms(List<ShortlistAlternativeRoom> alternativeRooms) {
        this.alternativeRooms = alternativeRooms;
    }

    public final void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final void setGuestRatingScale(String guestRatingScale) {
        this.guestRatingScale = guestRatingScale;
    }

    public final void setGuestRatingValue(String guestRatingValue) {
        this.guestRatingValue = guestRatingValue;
    }

    public final void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public final void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public final void setImage(ImageData image) {
        this.image = image;
    }

    /**
     * Replaces the reference without copying the Date, so later changes the caller makes to that
     * Date show through here.
     */
    public final void setLastView(Date lastView) {
        this.lastView = lastView;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLocality(String locality) {
        this.locality = locality;
    }

    public final void setLocaliziedQualitativeBadgeText(String localiziedQualitativeBadgeText) {
        this.localiziedQualitativeBadgeText = localiziedQualitativeBadgeText;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setObfuscateCoordinates(boolean obfuscateCoordinates) {
        this.obfuscateCoordinates = obfuscateCoordinates;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setProducts(String products) {
        this.products = products;
    }

    public final void setQualitativeBadgeText(String qualitativeBadgeText) {
        this.qualitativeBadgeText = qualitativeBadgeText;
    }

    public final void setReviewsTotalCount(Long reviewsTotalCount) {
        this.reviewsTotalCount = reviewsTotalCount;
    }

    /**
     * Changes only the flag; savedTime is a separate field and is not touched here.
     */
    public final void setSavedHotel(boolean isSavedHotel) {
        this.isSavedHotel = isSavedHotel;
    }

    public final void setSavedTime(Date savedTime) {
        this.savedTime = savedTime;
    }

    public final void setStarRating(String starRating) {
        this.starRating = starRating;
    }

    /*
     * Default-arguments constructor: each set bit in mask replaces the matching
     * parameter (bit 0 = hotelId, ... bit 23 = alternativeRooms) with its default.
     */
    public ShortListHotel(Long hotelId, boolean isSavedHotel, Date lastView, Date savedTime, String hotelName, String address1, String address2, String address3, String locality, String postalCode, String starRating, String countryName, boolean obfuscateCoordinates, String guestRatingValue, String guestRatingScale, String qualitativeBadgeText, String localiziedQualitativeBadgeText, Long reviewsTotalCount, ImageData image, double latitude, double longitude, String distance, String products, List<ShortlistAlternativeRoom> alternativeRooms, int mask, DefaultConstructorMarker marker) {
        // Each ternary tests one bit in parameter order and passes the default instead of the
        // argument when that bit is set. For example, mask 0x14 sets bits 2 and 4, so lastView and
        // hotelName become null while the other 22 arguments pass through unchanged. The marker
        // argument is never read.
        this((mask & 1) != 0 ? null : hotelId, (mask & 2) != 0 ? false : isSavedHotel, (mask & 4) != 0 ? null : lastView, (mask & 8) != 0 ? null : savedTime,
                (mask & 0x10) != 0 ? null : hotelName, (mask & 0x20) != 0 ? null : address1, (mask & 0x40) != 0 ? null : address2,
                (mask & 0x80) != 0 ? null : address3, (mask & 0x100) != 0 ? null : locality, (mask & 0x200) != 0 ? null : postalCode,
                (mask & 0x400) != 0 ? null : starRating, (mask & 0x800) != 0 ? null : countryName, (mask & 0x1000) != 0 ? false : obfuscateCoordinates,
                (mask & 0x2000) != 0 ? null : guestRatingValue, (mask & 0x4000) != 0 ? null : guestRatingScale, (mask & 0x8000) != 0 ? null : qualitativeBadgeText,
                (mask & 0x10000) != 0 ? null : localiziedQualitativeBadgeText, (mask & 0x20000) != 0 ? null : reviewsTotalCount, (mask & 0x40000) != 0 ? null : image,
                (mask & 0x80000) != 0 ? 0.0d : latitude, (mask & 0x100000) != 0 ? 0.0d : longitude, (mask & 0x200000) != 0 ? null : distance,
                (mask & 0x400000) != 0 ? null : products, (mask & 0x800000) != 0 ? null : alternativeRooms);
    }

    /**
     * 16777215 is 0xFFFFFF, with the low 24 bits all set, one per parameter, so every field starts
     * as null, false or 0.0 and the passed placeholder arguments are ignored. This gives Jackson
     * and other reflective callers a no-argument constructor for building an empty instance before
     * its fields are set.
     */
    public ShortListHotel() {
        this(null, false, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, 0.0d, 0.0d, null, null, null, 16777215, null);
    }



    /**
     * Returns true at once for the same instance, and false for null or any other type, since
     * instanceof fails on both. Otherwise it checks the fields in declaration order and returns
     * false at the first mismatch.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShortListHotel) {
                ShortListHotel hotel = (ShortListHotel) other;
                // Intrinsics.areEqual is null-safe: two nulls match, a null and a non-null do not,
                // and in every other case equals is called on the first value.
                if (!Intrinsics.areEqual(this.hotelId, hotel.hotelId)) {
                    return false;
                }
                if (this.isSavedHotel != hotel.isSavedHotel) {
                    return false;
                }
                // Two Dates match only when their millisecond times are the same.
                if (!Intrinsics.areEqual(this.lastView, hotel.lastView)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.savedTime, hotel.savedTime)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.hotelName, hotel.hotelName)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.address1, hotel.address1)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.address2, hotel.address2)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.address3, hotel.address3)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.locality, hotel.locality)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.postalCode, hotel.postalCode)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.starRating, hotel.starRating)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.countryName, hotel.countryName)) {
                    return false;
                }
                if (this.obfuscateCoordinates != hotel.obfuscateCoordinates) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.guestRatingValue, hotel.guestRatingValue)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.guestRatingScale, hotel.guestRatingScale)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.qualitativeBadgeText, hotel.qualitativeBadgeText)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.localiziedQualitativeBadgeText, hotel.localiziedQualitativeBadgeText)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.reviewsTotalCount, hotel.reviewsTotalCount)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.image, hotel.image)) {
                    return false;
                }
                // Boxing makes this Double.equals, so NaN equals NaN but 0.0 and -0.0 differ,
                // unlike with ==.
                if (!Intrinsics.areEqual(Double.valueOf(this.latitude), Double.valueOf(hotel.latitude))) {
                    return false;
                }
                if (!Intrinsics.areEqual(Double.valueOf(this.longitude), Double.valueOf(hotel.longitude))) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.distance, hotel.distance)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.products, hotel.products)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.alternativeRooms, hotel.alternativeRooms)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds each field into result in the same order as equals, adding its hash and then
     * multiplying by 31; a null counts as 0, a boolean as 1 or 0, and each coordinate goes through
     * Double.hashCode. Because it uses the same fields as equals, equal entries get equal hashes,
     * and int overflow simply wraps. A default-constructed entry hashes to 0, and setting only
     * alternativeRooms to an empty list gives 1, the hash of an empty list.
     */
    public int hashCode() {
        Long hotelId = this.hotelId;
        int result = (0 + (hotelId != null ? hotelId.hashCode() : 0)) * 31;
        boolean isSavedHotel = this.isSavedHotel;
        result = (result + (isSavedHotel ? 1 : 0)) * 31;
        Date lastView = this.lastView;
        // Declared early but only assigned at the end; it stays 0 when alternativeRooms is null.
        int alternativeRoomsHash = 0;
        result = (result + (lastView != null ? lastView.hashCode() : 0)) * 31;
        Date savedTime = this.savedTime;
        result = (result + (savedTime != null ? savedTime.hashCode() : 0)) * 31;
        String hotelName = this.hotelName;
        result = (result + (hotelName != null ? hotelName.hashCode() : 0)) * 31;
        String address1 = this.address1;
        result = (result + (address1 != null ? address1.hashCode() : 0)) * 31;
        String address2 = this.address2;
        result = (result + (address2 != null ? address2.hashCode() : 0)) * 31;
        String address3 = this.address3;
        result = (result + (address3 != null ? address3.hashCode() : 0)) * 31;
        String locality = this.locality;
        result = (result + (locality != null ? locality.hashCode() : 0)) * 31;
        String postalCode = this.postalCode;
        result = (result + (postalCode != null ? postalCode.hashCode() : 0)) * 31;
        String starRating = this.starRating;
        result = (result + (starRating != null ? starRating.hashCode() : 0)) * 31;
        String countryName = this.countryName;
        result = (result + (countryName != null ? countryName.hashCode() : 0)) * 31;
        boolean obfuscateCoordinates = this.obfuscateCoordinates;
        result = (result + (obfuscateCoordinates ? 1 : 0)) * 31;
        String guestRatingValue = this.guestRatingValue;
        result = (result + (guestRatingValue != null ? guestRatingValue.hashCode() : 0)) * 31;
        String guestRatingScale = this.guestRatingScale;
        result = (result + (guestRatingScale != null ? guestRatingScale.hashCode() : 0)) * 31;
        String qualitativeBadgeText = this.qualitativeBadgeText;
        result = (result + (qualitativeBadgeText != null ? qualitativeBadgeText.hashCode() : 0)) * 31;
        String localiziedQualitativeBadgeText = this.localiziedQualitativeBadgeText;
        result = (result + (localiziedQualitativeBadgeText != null ? localiziedQualitativeBadgeText.hashCode() : 0)) * 31;
        Long reviewsTotalCount = this.reviewsTotalCount;
        result = (result + (reviewsTotalCount != null ? reviewsTotalCount.hashCode() : 0)) * 31;
        ImageData image = this.image;
        // Image, latitude and longitude are folded in one expression, each with the same
        // add-then-multiply step.
        result = (((((result + (image != null ? image.hashCode() : 0)) * 31) + Double.hashCode(this.latitude)) * 31) + Double.hashCode(this.longitude)) * 31;
        String distance = this.distance;
        result = (result + (distance != null ? distance.hashCode() : 0)) * 31;
        String products = this.products;
        result = (result + (products != null ? products.hashCode() : 0)) * 31;
        List<ShortlistAlternativeRoom> alternativeRooms = this.alternativeRooms;
        if (alternativeRooms != null) {
            alternativeRoomsHash = alternativeRooms.hashCode();
        }
        // The last field is added without the trailing multiply by 31 that every earlier field
        // gets.
        return result + alternativeRoomsHash;
    }

    /**
     * Lists all 24 fields in declaration order, printing null for unset references and using each
     * object's own toString for the Dates, the image and the room list.
     */
    public String toString() {
        return "ShortListHotel(hotelId=" + this.hotelId + ", isSavedHotel=" + this.isSavedHotel + ", lastView=" + this.lastView + ", savedTime=" + this.savedTime + ", hotelName=" + this.hotelName + ", address1=" + this.address1 + ", address2=" + this.address2 + ", address3=" + this.address3 + ", locality=" + this.locality + ", postalCode=" + this.postalCode + ", starRating=" + this.starRating + ", countryName=" + this.countryName + ", obfuscateCoordinates=" + this.obfuscateCoordinates + ", guestRatingValue=" + this.guestRatingValue + ", guestRatingScale=" + this.guestRatingScale + ", qualitativeBadgeText=" + this.qualitativeBadgeText + ", localiziedQualitativeBadgeText=" + this.localiziedQualitativeBadgeText + ", reviewsTotalCount=" + this.reviewsTotalCount + ", image=" + this.image + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", distance=" + this.distance + ", products=" + this.products + ", alternativeRooms=" + this.alternativeRooms + ")";
    }
}
