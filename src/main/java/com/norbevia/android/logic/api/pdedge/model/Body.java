/*
 * Gathers the sections of one property details response, from header and overview through rooms
 * and rates to page info, into a single mutable record with value semantics. The no-argument
 * constructor calls the mask constructor, which swaps in defaults and then calls the full
 * constructor, where the null checks run. Three sections are required to be non-null and are
 * guarded again by their setters, while every other section, including the amenities list, may be
 * null. equals, hashCode and toString each cover all eighteen fields in constructor-parameter
 * order, so a new field has to be added to each of them.
 */
package com.norbevia.android.logic.api.pdedge.model;

import com.norbevia.android.logic.api.search.service.model.HotelBadge;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Body {
    private List<Amenity> amenities;
    private AtAGlance atAGlance;
    private String essentialTravelersMessage;
    private GuestReviews guestReviews;
    /**
     * The badge type comes from the search service model package, so its equals and hashCode feed
     * into this record's equality and hashing.
     */
    private HotelBadge hotelBadge;
    private HotelWelcomeRewards hotelWelcomeRewards;
    private HygieneAndCleanliness hygieneAndCleanliness;
    private Miscellaneous miscellaneous;
    private Overview overview;
    /**
     * Third required section, checked in the constructor and in its setter for the same reason as
     * the header.
     */
    private PageInfo pageInfo;
    /**
     * Kept non-null from construction on. hashCode calls its hashCode directly, so a null here
     * would make hashing throw a NullPointerException.
     */
    private PdpHeader pdpHeader;
    private PropertyDescription propertyDescription;
    /**
     * Also kept non-null, because the same direct hashCode call depends on it.
     */
    private RoomsAndRates roomsAndRates;
    private SmallPrint smallPrint;

    public Body() {
        // Mask 262143 is 2^18 - 1, so all eighteen bits are set and every argument takes its
        // default. The three required sections therefore arrive as new objects rather than null,
        // which lets the full constructor's checks pass.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262143, null);
    }

    /**
     * Runs the three null checks before assigning anything, so a rejected call leaves no object
     * behind. Every argument is then stored as the reference given, including the amenities list,
     * which is not copied.
     */
    public Body(PdpHeader pdpHeader, Overview overview, HotelWelcomeRewards hotelWelcomeRewards, HygieneAndCleanliness hygieneAndCleanliness, UrgencyMessaging urgencyMessaging, PropertyDescription propertyDescription, GuestReviews guestReviews, AtAGlance atAGlance, List<Amenity> amenities, SmallPrint smallPrint, RoomsAndRates roomsAndRates, SpecialFeatures specialFeatures, Miscellaneous miscellaneous, PageInfo pageInfo, DestinationDetails destinationDetails, Boolean trustYouReviewsCredit, HotelBadge hotelBadge, String essentialTravelersMessage) {
        // A null here throws at once, and the message names the parameter, so the failing argument
        // can be identified.
        Intrinsics.checkNotNullParameter(pdpHeader, "pdpHeader");
        Intrinsics.checkNotNullParameter(roomsAndRates, "roomsAndRates");
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
        this.pdpHeader = pdpHeader;
        this.overview = overview;
        this.hotelWelcomeRewards = hotelWelcomeRewards;
        this.hygieneAndCleanliness = hygieneAndCleanliness;
        this.urgencyMessaging = urgencyMessaging;
        this.propertyDescription = propertyDescription;
        this.guestReviews = guestReviews;
        this.atAGlance = atAGlance;
        this.amenities = amenities;
        this.smallPrint = smallPrint;
        this.roomsAndRates = roomsAndRates;
        this.specialFeatures = specialFeatures;
        this.miscellaneous = miscellaneous;
        this.pageInfo = pageInfo;
        this.destinationDetails = destinationDetails;
        this.trustYouReviewsCredit = trustYouReviewsCredit;
        this.hotelBadge = hotelBadge;
        this.essentialTravelersMessage = essentialTravelersMessage;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this Body's equality
     * and hash.
     */
    public final List<Amenity> getAmenities() {
        return this.amenities;
    }

    public final AtAGlance getAtAGlance() {
        return this.atAGlance;
    }

    public final String getEssentialTravelersMessage() {
        return this.essentialTravelersMessage;
    }

    public final GuestReviews getGuestReviews() {
        return this.guestReviews;
    }

    public final HotelBadge getHotelBadge() {
        return this.hotelBadge;
    }

    public final HygieneAndCleanliness getHygieneAndCleanliness() {
        return this.hygieneAndCleanliness;
    }

    public final Miscellaneous getMiscellaneous() {
        return this.miscellaneous;
    }

    public final Overview getOverview() {
        return this.overview;
    }

    public final PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public final PdpHeader getPdpHeader() {
        return this.pdpHeader;
    }

    public final PropertyDescription getPropertyDescription() {
        return this.propertyDescription;
    }

    public final RoomsAndRates getRoomsAndRates() {
        return this.roomsAndRates;
    }

    public final SmallPrint getSmallPrint() {
        return this.smallPrint;
    }

    /**
     * Optional sections such as this one accept null with no check.
     */
    public final void setAmenities(List<Amenity> amenities) {
        this.amenities = amenities;
    }

    public final void setAtAGlance(AtAGlance atAGlance) {
        this.atAGlance = atAGlance;
    }

    public final void setEssentialTravelersMessage(String essentialTravelersMessage) {
        this.essentialTravelersMessage = essentialTravelersMessage;
    }

    public final void setGuestReviews(GuestReviews guestReviews) {
        this.guestReviews = guestReviews;
    }

    public final void setHotelBadge(HotelBadge hotelBadge) {
        this.hotelBadge = hotelBadge;
    }

    public final void setHygieneAndCleanliness(HygieneAndCleanliness hygieneAndCleanliness) {
        this.hygieneAndCleanliness = hygieneAndCleanliness;
    }

    public final void setMiscellaneous(Miscellaneous miscellaneous) {
        this.miscellaneous = miscellaneous;
    }

    public final void setOverview(Overview overview) {
        this.overview = overview;
    }

    public final void setPageInfo(PageInfo pageInfo) {
        // Rejects null so the non-null rule still holds after construction. The failure message
        // names the parameter as <set-?>, not as pageInfo.
        Intrinsics.checkNotNullParameter(pageInfo, "<set-?>");
        this.pageInfo = pageInfo;
    }

    public final void setPdpHeader(PdpHeader pdpHeader) {
        // Same check as setPageInfo, because the header must stay non-null for hashCode.
        Intrinsics.checkNotNullParameter(pdpHeader, "<set-?>");
        this.pdpHeader = pdpHeader;
    }

    public final void setPropertyDescription(PropertyDescription propertyDescription) {
        this.propertyDescription = propertyDescription;
    }

    public final void setRoomsAndRates(RoomsAndRates roomsAndRates) {
        // Same check again, because rates are hashed without a null test.
        Intrinsics.checkNotNullParameter(roomsAndRates, "<set-?>");
        this.roomsAndRates = roomsAndRates;
    }

    public final void setSmallPrint(SmallPrint smallPrint) {
        this.smallPrint = smallPrint;
    }

    // Bits set in the mask select the default for the matching argument; header, rates and page info get empty objects, the rest null.
    public Body(PdpHeader pdpHeader, Overview overview, HotelWelcomeRewards hotelWelcomeRewards, HygieneAndCleanliness hygieneAndCleanliness, UrgencyMessaging urgencyMessaging, PropertyDescription propertyDescription, GuestReviews guestReviews, AtAGlance atAGlance, List amenities, SmallPrint smallPrint, RoomsAndRates roomsAndRates, SpecialFeatures specialFeatures, Miscellaneous miscellaneous, PageInfo pageInfo, DestinationDetails destinationDetails, Boolean trustYouReviewsCredit, HotelBadge hotelBadge, String essentialTravelersMessage, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects the header and each doubling selects the next parameter, up to 0x20000 for
        // the travelers message. For example, mask 1024 | 8192 = 9216 replaces rates and page info
        // with new objects built with masks 511 and 7 and keeps every other argument as passed. A
        // null header would then still reach the full constructor and be rejected. The marker
        // argument is never read.
        this((mask & 1) != 0 ? new PdpHeader(null, null, null, null, null, null, 63, null) : pdpHeader, (mask & 2) != 0 ? null : overview, (mask & 4) != 0 ? null : hotelWelcomeRewards, (mask & 8) != 0 ? null : hygieneAndCleanliness, (mask & 16) != 0 ? null : urgencyMessaging, (mask & 32) != 0 ? null : propertyDescription, (mask & 64) != 0 ? null : guestReviews, (mask & 128) != 0 ? null : atAGlance, (mask & 256) != 0 ? null : amenities, (mask & 512) != 0 ? null : smallPrint, (mask & 1024) != 0 ? new RoomsAndRates(null, null, null, null, null, null, null, null, null, 511, null) : roomsAndRates, (mask & 2048) != 0 ? null : specialFeatures, (mask & 4096) != 0 ? null : miscellaneous, (mask & 8192) != 0 ? new PageInfo(null, null, null, 7, null) : pageInfo, (mask & 16384) != 0 ? null : destinationDetails, (mask & 32768) != 0 ? null : trustYouReviewsCredit, (mask & 0x10000) != 0 ? null : hotelBadge, (mask & 0x20000) != 0 ? null : essentialTravelersMessage);
    }

    /**
     * Compares all eighteen fields in constructor order with a null-safe test: two nulls are
     * equal, and otherwise this side's equals decides. It returns false at the first difference.
     * Nested sections compare through their own equals, and the amenities list compares element by
     * element in order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Body)) {
            return false;
        }
        Body body = (Body) obj;
        if (!Intrinsics.areEqual(this.pdpHeader, body.pdpHeader)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overview, body.overview)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hotelWelcomeRewards, body.hotelWelcomeRewards)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hygieneAndCleanliness, body.hygieneAndCleanliness)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.urgencyMessaging, body.urgencyMessaging)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.propertyDescription, body.propertyDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.guestReviews, body.guestReviews)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.atAGlance, body.atAGlance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amenities, body.amenities)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.smallPrint, body.smallPrint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roomsAndRates, body.roomsAndRates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.specialFeatures, body.specialFeatures)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.miscellaneous, body.miscellaneous)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageInfo, body.pageInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destinationDetails, body.destinationDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trustYouReviewsCredit, body.trustYouReviewsCredit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hotelBadge, body.hotelBadge)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.essentialTravelersMessage, body.essentialTravelersMessage)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields as h = (h + fieldHash) * 31 in constructor order, using 0 for a null
        // field and adding the last field without the multiply. The header's hash is taken with no
        // null test, which holds only because the constructor and setter reject null.
        int hashCode = this.pdpHeader.hashCode() * 31;
        Overview overview = this.overview;
        int i = 0;
        int hashCode2 = (hashCode + (overview == null ? 0 : overview.hashCode())) * 31;
        HotelWelcomeRewards hotelWelcomeRewards = this.hotelWelcomeRewards;
        int hashCode3 = (hashCode2 + (hotelWelcomeRewards == null ? 0 : hotelWelcomeRewards.hashCode())) * 31;
        HygieneAndCleanliness hygieneAndCleanliness = this.hygieneAndCleanliness;
        int hashCode4 = (hashCode3 + (hygieneAndCleanliness == null ? 0 : hygieneAndCleanliness.hashCode())) * 31;
        UrgencyMessaging urgencyMessaging = this.urgencyMessaging;
        int hashCode5 = (hashCode4 + (urgencyMessaging == null ? 0 : urgencyMessaging.hashCode())) * 31;
        PropertyDescription propertyDescription = this.propertyDescription;
        int hashCode6 = (hashCode5 + (propertyDescription == null ? 0 : propertyDescription.hashCode())) * 31;
        GuestReviews guestReviews = this.guestReviews;
        int hashCode7 = (hashCode6 + (guestReviews == null ? 0 : guestReviews.hashCode())) * 31;
        AtAGlance atAGlance = this.atAGlance;
        int hashCode8 = (hashCode7 + (atAGlance == null ? 0 : atAGlance.hashCode())) * 31;
        List<Amenity> amenities = this.amenities;
        int hashCode9 = (hashCode8 + (amenities == null ? 0 : amenities.hashCode())) * 31;
        SmallPrint smallPrint = this.smallPrint;
        // Rates are added between small print and special features, likewise with no null test
        // under the same non-null rule.
        int hashCode10 = (((hashCode9 + (smallPrint == null ? 0 : smallPrint.hashCode())) * 31) + this.roomsAndRates.hashCode()) * 31;
        SpecialFeatures specialFeatures = this.specialFeatures;
        int hashCode11 = (hashCode10 + (specialFeatures == null ? 0 : specialFeatures.hashCode())) * 31;
        Miscellaneous miscellaneous = this.miscellaneous;
        // Page info is added the same way, between miscellaneous and destination details.
        int hashCode12 = (((hashCode11 + (miscellaneous == null ? 0 : miscellaneous.hashCode())) * 31) + this.pageInfo.hashCode()) * 31;
        DestinationDetails destinationDetails = this.destinationDetails;
        int hashCode13 = (hashCode12 + (destinationDetails == null ? 0 : destinationDetails.hashCode())) * 31;
        Boolean trustYouReviewsCredit = this.trustYouReviewsCredit;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two flags hash
        // differently and null adds 0.
        int hashCode14 = (hashCode13 + (trustYouReviewsCredit == null ? 0 : trustYouReviewsCredit.hashCode())) * 31;
        HotelBadge hotelBadge = this.hotelBadge;
        int hashCode15 = (hashCode14 + (hotelBadge == null ? 0 : hotelBadge.hashCode())) * 31;
        String essentialTravelersMessage = this.essentialTravelersMessage;
        if (essentialTravelersMessage != null) {
            i = essentialTravelersMessage.hashCode();
        }
        // Any int overflow during the fold wraps around silently, which keeps the result
        // consistent with equals.
        return hashCode15 + i;
    }

    public String toString() {
        // Builds the text by concatenation, so nested sections print through their own toString
        // and null fields print as the word null.
        return "Body(pdpHeader=" + this.pdpHeader + ", overview=" + this.overview + ", hotelWelcomeRewards=" + this.hotelWelcomeRewards + ", hygieneAndCleanliness=" + this.hygieneAndCleanliness + ", urgencyMessaging=" + this.urgencyMessaging + ", propertyDescription=" + this.propertyDescription + ", guestReviews=" + this.guestReviews + ", atAGlance=" + this.atAGlance + ", amenities=" + this.amenities + ", smallPrint=" + this.smallPrint + ", roomsAndRates=" + this.roomsAndRates + ", specialFeatures=" + this.specialFeatures + ", miscellaneous=" + this.miscellaneous + ", pageInfo=" + this.pageInfo + ", destinationDetails=" + this.destinationDetails + ", trustYouReviewsCredit=" + this.trustYouReviewsCredit + ", hotelBadge=" + this.hotelBadge + ", essentialTravelersMessage=" + this.essentialTravelersMessage + ')';
    }

    /**
     * Declared after the methods but still set by both constructors and covered by equals,
     * hashCode and toString. Where a field is declared in the source has no effect on those
     * methods.
     */
    private SpecialFeatures specialFeatures;
    private Boolean trustYouReviewsCredit;
    private UrgencyMessaging urgencyMessaging;
    private DestinationDetails destinationDetails;
}
