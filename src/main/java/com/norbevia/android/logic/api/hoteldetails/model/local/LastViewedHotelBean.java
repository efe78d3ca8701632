/*
 * Holds one mutable record of a viewed hotel: stay dates, ids, rating strings, a lead image, a
 * room list stored as JSON text, alternative rooms, a search time and the time it was viewed.
 * compareTo orders beans by viewedDate alone, so sorting a list of them puts the earliest viewed
 * first. getNights turns the two stay dates into a count through DateUtils. equals, hashCode and
 * toString cover all sixteen fields in one fixed order. countryName and locality can only be set
 * through a constructor; each of the other fourteen fields has a setter.
 */
package com.norbevia.android.logic.api.hoteldetails.model.local;

import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.api.search.service.model.ShortlistAlternativeRoom;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LastViewedHotelBean implements Comparable<LastViewedHotelBean> {

    /**
     * Both stay dates stay null until a constructor or setter supplies them; getNights reads their
     * millisecond times, so it needs both set first.
     */
    private Date       checkInDate;
    private Date       checkOutDate;
    /**
     * A plain long that defaults to 0, so "not set" and an id of 0 cannot be told apart; equals
     * compares it with ==.
     */
    private long       destinationId;
    private String     guestRatingBadge;
    private String     guestRatingScore;
    private long       hotelId;
    private String     hotelName;
    private ImageData  imageData;
    /**
     * The room list is kept as a JSON string, so equals and hashCode compare the text itself. The
     * same rooms encoded with different field order or spacing count as different.
     */
    private String     roomsListJson;
    /**
     * A primitive long that defaults to 0. viewedDate, by contrast, is a boxed Long and can be
     * null.
     */
    private long       searchDate;
    /**
     * This is the only field compareTo reads, and it is unboxed there, so it must be non-null on
     * both beans before they are sorted or compared.
     */
    private Long       viewedDate;
    private String     starRating;
    private int        reviewsTotalCount;
    /**
     * Stored and returned as the caller's own list object, so changes made to that list show up
     * here and change this bean's hashCode.
     */
    private List<ShortlistAlternativeRoom> alternativeRooms;
    /**
     * These are final and have no setter, so the only way to give a bean a country or locality is
     * through a constructor.
     */
    private final String countryName;
    private final String locality;

    @Override
    public int compareTo(LastViewedHotelBean other) {
        // Rejects a null other with an exception before any field is read.
        Intrinsics.checkNotNullParameter(other, "other");
        // Both viewedDate values are unboxed, so a null on either side throws
        // NullPointerException. Otherwise the result is negative, zero or positive as this bean
        // was viewed earlier, at the same moment or later; for example 1000 against 2000 gives a
        // negative result.
        return Intrinsics.compare(viewedDate.longValue(), other.viewedDate.longValue());
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean.
     */
    public final List<ShortlistAlternativeRoom> getAlternativeRooms() {
        return this.alternativeRooms;
    }

    public final Date getCheckInDate() {
        return this.checkInDate;
    }

    public final Date getCheckOutDate() {
        return this.checkOutDate;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final long getDestinationId() {
        return this.destinationId;
    }

    public final String getGuestRatingBadge() {
        return this.guestRatingBadge;
    }

    public final String getGuestRatingScore() {
        return this.guestRatingScore;
    }

    public final long getHotelId() {
        return this.hotelId;
    }

    public final String getHotelName() {
        return this.hotelName;
    }

    public final ImageData getImageData() {
        return this.imageData;
    }

    public final String getLocality() {
        return this.locality;
    }

    /**
     * Throws NullPointerException if either stay date is null. The long from DateUtils.daysBetween
     * is narrowed to int by the cast.
     */
    public final int getNights() {
        long checkInTime = this.checkInDate.getTime();
        return (int) DateUtils.daysBetween(checkInTime, this.checkOutDate.getTime());
    }

    public final int getReviewsTotalCount() {
        return this.reviewsTotalCount;
    }

    public final String getRoomsListJson() {
        return this.roomsListJson;
    }

    public final long getSearchDate() {
        return this.searchDate;
    }

    public final String getStarRating() {
        return this.starRating;
    }

    public final Long getViewedDate() {
        return this.viewedDate;
    }

    public final void setAlternativeRooms(List<ShortlistAlternativeRoom> alternativeRooms) {
        this.alternativeRooms = alternativeRooms;
    }

    public final void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public final void setCheckOutDate(Date checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public final void setDestinationId(long destinationId) {
        this.destinationId = destinationId;
    }

    public final void setGuestRatingBadge(String guestRatingBadge) {
        this.guestRatingBadge = guestRatingBadge;
    }

    public final void setGuestRatingScore(String guestRatingScore) {
        this.guestRatingScore = guestRatingScore;
    }

    public final void setHotelId(long hotelId) {
        this.hotelId = hotelId;
    }

    public final void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public final void setImageData(ImageData imageData) {
        this.imageData = imageData;
    }

    public final void setReviewsTotalCount(int reviewsTotalCount) {
        this.reviewsTotalCount = reviewsTotalCount;
    }

    public final void setRoomsListJson(String roomsListJson) {
        this.roomsListJson = roomsListJson;
    }

    public final void setSearchDate(long searchDate) {
        this.searchDate = searchDate;
    }

    public final void setStarRating(String starRating) {
        this.starRating = starRating;
    }

    /**
     * Passing null here is allowed, but after that compareTo on this bean throws.
     */
    public final void setViewedDate(Long viewedDate) {
        this.viewedDate = viewedDate;
    }

    /**
     * Stores every argument exactly as given, with no null checks and no copying, so the Date
     * objects and the list stay shared with the caller.
     */
    public LastViewedHotelBean(Date checkInDate, Date checkOutDate, long destinationId, String guestRatingBadge, String guestRatingScore, long hotelId, String hotelName, ImageData imageData, String roomsListJson, long searchDate, Long viewedDate, String starRating, int reviewsTotalCount, List<ShortlistAlternativeRoom> alternativeRooms, String countryName, String locality) {
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.destinationId = destinationId;
        this.guestRatingBadge = guestRatingBadge;
        this.guestRatingScore = guestRatingScore;
        this.hotelId = hotelId;
        this.hotelName = hotelName;
        this.imageData = imageData;
        this.roomsListJson = roomsListJson;
        this.searchDate = searchDate;
        this.viewedDate = viewedDate;
        this.starRating = starRating;
        this.reviewsTotalCount = reviewsTotalCount;
        this.alternativeRooms = alternativeRooms;
        this.countryName = countryName;
        this.locality = locality;
    }

    // Default-argument constructor: each bit set in mask replaces the matching argument with its default.
    public LastViewedHotelBean(Date checkInDate, Date checkOutDate, long destinationId, String guestRatingBadge, String guestRatingScore, long hotelId, String hotelName, ImageData imageData, String roomsListJson, long searchDate, Long viewedDate, String starRating, int reviewsTotalCount, List alternativeRooms, String countryName, String locality, int mask, DefaultConstructorMarker marker) {
        // Bit 0x1 stands for checkInDate, and each following bit stands for the next parameter in
        // order, up to 0x8000 for locality. Object parameters default to null and numeric ones to
        // 0. For example, mask 0x201 replaces only checkInDate and searchDate, with null and 0L.
        // The searchDate test is written with == 0, but it chooses the same way as the others.
        this((mask & 1) != 0 ? null : checkInDate, (mask & 2) != 0 ? null : checkOutDate, (mask & 4) != 0 ? 0L : destinationId, (mask & 8) != 0 ? null : guestRatingBadge, (mask & 0x10) != 0 ? null : guestRatingScore, (mask & 0x20) != 0 ? 0L : hotelId, (mask & 0x40) != 0 ? null : hotelName, (mask & 0x80) != 0 ? null : imageData, (mask & 0x100) != 0 ? null : roomsListJson, (mask & 0x200) == 0 ? searchDate : 0L, (mask & 0x400) != 0 ? null : viewedDate, (mask & 0x800) != 0 ? null : starRating, (mask & 0x1000) != 0 ? 0 : reviewsTotalCount, (mask & 0x2000) != 0 ? null : alternativeRooms, (mask & 0x4000) != 0 ? null : countryName, (mask & 0x8000) != 0 ? null : locality);
    }

    public LastViewedHotelBean() {
        // 65535 is 0xFFFF, all sixteen bits set, so every argument is replaced and the bean starts
        // with null objects and zero numbers.
        this(null, null, 0L, null, null, 0L, null, null, null, 0L, null, null, 0, null, null, null, 65535, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An instanceof check is enough here because the class is final, so no subclass instance
        // can ever reach this cast.
        if (!(o instanceof LastViewedHotelBean)) {
            return false;
        }
        LastViewedHotelBean bean = (LastViewedHotelBean) o;
        // Fields are checked in declaration order and the first mismatch returns false. Object
        // fields go through Intrinsics.areEqual, which is null-safe, and primitive fields through
        // ==.
        if (!Intrinsics.areEqual(this.checkInDate, bean.checkInDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.checkOutDate, bean.checkOutDate)) {
            return false;
        }
        if (this.destinationId != bean.destinationId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.guestRatingBadge, bean.guestRatingBadge)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.guestRatingScore, bean.guestRatingScore)) {
            return false;
        }
        if (this.hotelId != bean.hotelId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hotelName, bean.hotelName)) {
            return false;
        }
        // Compared with ImageData.equals, so the whole nested image, tracking details included,
        // must match.
        if (!Intrinsics.areEqual(this.imageData, bean.imageData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roomsListJson, bean.roomsListJson)) {
            return false;
        }
        if (this.searchDate != bean.searchDate) {
            return false;
        }
        // The boxed Long values are compared by value through equals, not by reference.
        if (!Intrinsics.areEqual(this.viewedDate, bean.viewedDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.starRating, bean.starRating)) {
            return false;
        }
        if (this.reviewsTotalCount != bean.reviewsTotalCount) {
            return false;
        }
        // List equality checks elements in order, so the same alternative rooms in a different
        // order make two beans unequal.
        if (!Intrinsics.areEqual(this.alternativeRooms, bean.alternativeRooms)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryName, bean.countryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locality, bean.locality)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Date checkInDate = this.checkInDate;
        // Stays 0 when locality is null, so a null locality adds nothing to the final sum.
        int localityHash = 0;
        // Each step adds the next field's hash (0 when null) to the running total and multiplies
        // by 31. Long fields use Long.hashCode, which folds the high and low 32 bits. The fields
        // are visited in the same order equals checks them, so equal beans always get equal
        // hashes.
        int checkInHash = (checkInDate == null ? 0 : checkInDate.hashCode()) * 31;
        Date checkOutDate = this.checkOutDate;
        int destinationIdHash = (((checkInHash + (checkOutDate == null ? 0 : checkOutDate.hashCode())) * 31) + Long.hashCode(this.destinationId)) * 31;
        String guestRatingBadge = this.guestRatingBadge;
        int guestRatingBadgeHash = (destinationIdHash + (guestRatingBadge == null ? 0 : guestRatingBadge.hashCode())) * 31;
        String guestRatingScore = this.guestRatingScore;
        int hotelIdHash = (((guestRatingBadgeHash + (guestRatingScore == null ? 0 : guestRatingScore.hashCode())) * 31) + Long.hashCode(this.hotelId)) * 31;
        String hotelName = this.hotelName;
        int hotelNameHash = (hotelIdHash + (hotelName == null ? 0 : hotelName.hashCode())) * 31;
        ImageData imageData = this.imageData;
        int imageDataHash = (hotelNameHash + (imageData == null ? 0 : imageData.hashCode())) * 31;
        String roomsListJson = this.roomsListJson;
        int searchDateHash = (((imageDataHash + (roomsListJson == null ? 0 : roomsListJson.hashCode())) * 31) + Long.hashCode(this.searchDate)) * 31;
        Long viewedDate = this.viewedDate;
        int viewedDateHash = (searchDateHash + (viewedDate == null ? 0 : viewedDate.hashCode())) * 31;
        String starRating = this.starRating;
        int reviewsTotalCountHash = (((viewedDateHash + (starRating == null ? 0 : starRating.hashCode())) * 31) + Integer.hashCode(this.reviewsTotalCount)) * 31;
        List<ShortlistAlternativeRoom> alternativeRooms = this.alternativeRooms;
        int alternativeRoomsHash = (reviewsTotalCountHash + (alternativeRooms == null ? 0 : alternativeRooms.hashCode())) * 31;
        String countryName = this.countryName;
        int countryNameHash = (alternativeRoomsHash + (countryName == null ? 0 : countryName.hashCode())) * 31;
        String locality = this.locality;
        if (locality != null) {
            localityHash = locality.hashCode();
        }
        // The last field, locality, is added without a further multiply by 31.
        return countryNameHash + localityHash;
    }

    @Override
    public String toString() {
        // Prints every field by name. The nested image and the room list print through their own
        // toString methods, so the output can be long.
        return "LastViewedHotelBean(checkInDate=" + this.checkInDate + ", checkOutDate=" + this.checkOutDate + ", destinationId=" + this.destinationId + ", guestRatingBadge=" + this.guestRatingBadge + ", guestRatingScore=" + this.guestRatingScore + ", hotelId=" + this.hotelId + ", hotelName=" + this.hotelName + ", imageData=" + this.imageData + ", roomsListJson=" + this.roomsListJson + ", searchDate=" + this.searchDate + ", viewedDate=" + this.viewedDate + ", starRating=" + this.starRating + ", reviewsTotalCount=" + this.reviewsTotalCount + ", alternativeRooms=" + this.alternativeRooms + ", countryName=" + this.countryName + ", locality=" + this.locality + ")";
    }
}
