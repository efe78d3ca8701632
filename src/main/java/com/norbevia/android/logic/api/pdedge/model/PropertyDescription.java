/*
 * Mutable holder of a property's descriptive details: name, addresses, star rating, telephones,
 * featured price, map widget, images, renovation note and room type names. Instances come either
 * from the full constructor or from the no-argument constructor, which goes through the mask
 * constructor to leave every field null; setters then fill them in. No field is checked for null.
 * equals, hashCode and toString each cover the same fourteen fields, so a field added to one of
 * them must be added to all three to keep equal objects hashing alike.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PropertyDescription {
    private Address address;
    private String clientToken;
    private FeaturedPrice featuredPrice;
    private HotelImageContent hotelImageContent;
    private LocalisedAddress localisedAddress;
    private MapWidget mapWidget;
    private String name;
    /**
     * Boxed Boolean, so null stays distinct from false; in this class it is assigned only by the
     * constructors and read only by equals, hashCode and toString.
     */
    private Boolean priceMatchEnabled;
    private String renovationInfo;
    private RoomTelephone roomTelephone;
    /**
     * Compared and hashed as a List, so both the order and any duplicates of names count toward
     * equality; like priceMatchEnabled, it is set only through the constructors here.
     */
    private List<String> roomTypeNames;
    /**
     * Compared through Double.equals in equals, so NaN equals NaN while 0.0 and -0.0 are unequal.
     */
    private Double starRating;
    private String starRatingTitle;
    private Telephone telephone;

    public final Address getAddress() {
        return address;
    }

    public final String getClientToken() {
        return clientToken;
    }

    public final FeaturedPrice getFeaturedPrice() {
        return featuredPrice;
    }

    public final HotelImageContent getHotelImageContent() {
        return hotelImageContent;
    }

    public final LocalisedAddress getLocalisedAddress() {
        return localisedAddress;
    }

    public final MapWidget getMapWidget() {
        return mapWidget;
    }

    public final String getName() {
        return name;
    }

    public final String getRenovationInfo() {
        return renovationInfo;
    }

    public final Double getStarRating() {
        return starRating;
    }

    /**
     * Setters do no checks and accept null; changing a field after the object has been stored as a
     * HashMap key or HashSet element changes its hashCode, so it can no longer be found there.
     */
    public final void setAddress(final Address address) {
        this.address = address;
    }

    public final void setClientToken( String clientToken) {
        this.clientToken = clientToken;
    }

    public final void setFeaturedPrice(final FeaturedPrice featuredPrice) {
        this.featuredPrice = featuredPrice;
    }

    public final void setHotelImageContent(final HotelImageContent hotelImageContent) {
        this.hotelImageContent = hotelImageContent;
    }

    public final void setLocalisedAddress(final LocalisedAddress localisedAddress) {
        this.localisedAddress = localisedAddress;
    }

    public final void setMapWidget(final MapWidget mapWidget) {
        this.mapWidget = mapWidget;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRenovationInfo( String renovationInfo) {
        this.renovationInfo = renovationInfo;
    }

    public final void setStarRating( Double starRating) {
        this.starRating = starRating;
    }

    public static  void getHotelImageContent$annotations() {
    }

    /**
     * Stores every argument exactly as given, including null, and keeps the caller's list
     * reference, so later changes the caller makes to that roomTypeNames list show through this
     * object.
     */
    public PropertyDescription(final String clientToken, final LocalisedAddress localisedAddress, final Address address, final Boolean priceMatchEnabled, final String name, final String starRatingTitle, final Double starRating, final Telephone telephone, final RoomTelephone roomTelephone, final FeaturedPrice featuredPrice, final MapWidget mapWidget, final HotelImageContent hotelImageContent, final String renovationInfo, final List<String> roomTypeNames) {
        this.clientToken = clientToken;
        this.localisedAddress = localisedAddress;
        this.address = address;
        this.priceMatchEnabled = priceMatchEnabled;
        this.name = name;
        this.starRatingTitle = starRatingTitle;
        this.starRating = starRating;
        this.telephone = telephone;
        this.roomTelephone = roomTelephone;
        this.featuredPrice = featuredPrice;
        this.mapWidget = mapWidget;
        this.hotelImageContent = hotelImageContent;
        this.renovationInfo = renovationInfo;
        this.roomTypeNames = roomTypeNames;
    }

    // Default-arguments constructor: each bit set in mask replaces the matching argument with null.
    public PropertyDescription(final String clientToken, final LocalisedAddress localisedAddress, final Address address, final Boolean priceMatchEnabled, final String name, final String starRatingTitle, final Double starRating, final Telephone telephone, final RoomTelephone roomTelephone, final FeaturedPrice featuredPrice, final MapWidget mapWidget, final HotelImageContent hotelImageContent, final String renovationInfo, final List<String> roomTypeNames, final int mask, final DefaultConstructorMarker marker) {
        // Bits follow parameter order, from 0x1 for clientToken to 0x2000 for roomTypeNames; for
        // example, mask 0x10 keeps every argument except name. The last test is written with == 0
        // and its branches swapped, which has the same effect. marker is never read.
        this((mask & 0x1) != 0 ? null : clientToken, (mask & 0x2) != 0 ? null : localisedAddress, (mask & 0x4) != 0 ? null : address,
                (mask & 0x8) != 0 ? null : priceMatchEnabled, (mask & 0x10) != 0 ? null : name, (mask & 0x20) != 0 ? null : starRatingTitle,
                (mask & 0x40) != 0 ? null : starRating, (mask & 0x80) != 0 ? null : telephone, (mask & 0x100) != 0 ? null : roomTelephone,
                (mask & 0x200) != 0 ? null : featuredPrice, (mask & 0x400) != 0 ? null : mapWidget, (mask & 0x800) != 0 ? null : hotelImageContent,
                (mask & 0x1000) != 0 ? null : renovationInfo, (mask & 0x2000) == 0 ? roomTypeNames : null);
    }

    public PropertyDescription() {
        // 16383 is 0x3FFF, the fourteen low bits, so every argument is replaced and all fields
        // start null; the explicit nulls passed here are never used.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PropertyDescription)) {
            return false;
        }
        // The cast cannot fail, because the instanceof test above has already returned false for
        // null and for every other type.
        final PropertyDescription description = (PropertyDescription)other;
        if (!Intrinsics.areEqual(this.clientToken, description.clientToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localisedAddress, description.localisedAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, description.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceMatchEnabled, description.priceMatchEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, description.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.starRatingTitle, description.starRatingTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.starRating, description.starRating)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.telephone, description.telephone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roomTelephone, description.roomTelephone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.featuredPrice, description.featuredPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mapWidget, description.mapWidget)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hotelImageContent, description.hotelImageContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.renovationInfo, description.renovationInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roomTypeNames, description.roomTypeNames)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same fields in the same order as equals: a null field adds 0, and the running
        // total is multiplied by 31 before each next field, wrapping on int overflow. With every
        // field null the result is 0. With only renovationInfo set to "a" (hash 97) the result is
        // 97 * 31 = 3007, since only roomTypeNames follows it.
        int clientTokenHash;
        if (this.clientToken == null) {
            clientTokenHash = 0;
        }
        else {
            clientTokenHash = this.clientToken.hashCode();
        }
        int afterClientToken = clientTokenHash * 31;
        int localisedAddressHash;
        if (this.localisedAddress == null) {
            localisedAddressHash = 0;
        }
        else {
            localisedAddressHash = this.localisedAddress.hashCode();
        }
        int afterLocalisedAddress = (afterClientToken + localisedAddressHash) * 31;
        int addressHash;
        if (this.address == null) {
            addressHash = 0;
        }
        else {
            addressHash = this.address.hashCode();
        }
        int afterAddress = (afterLocalisedAddress + addressHash) * 31;
        int priceMatchEnabledHash;
        if (this.priceMatchEnabled == null) {
            priceMatchEnabledHash = 0;
        }
        else {
            priceMatchEnabledHash = this.priceMatchEnabled.hashCode();
        }
        int afterPriceMatchEnabled = (afterAddress + priceMatchEnabledHash) * 31;
        int nameHash;
        if (this.name == null) {
            nameHash = 0;
        }
        else {
            nameHash = this.name.hashCode();
        }
        int afterName = (afterPriceMatchEnabled + nameHash) * 31;
        int starRatingTitleHash;
        if (this.starRatingTitle == null) {
            starRatingTitleHash = 0;
        }
        else {
            starRatingTitleHash = this.starRatingTitle.hashCode();
        }
        int afterStarRatingTitle = (afterName + starRatingTitleHash) * 31;
        int starRatingHash;
        if (this.starRating == null) {
            starRatingHash = 0;
        }
        else {
            starRatingHash = this.starRating.hashCode();
        }
        int afterStarRating = (afterStarRatingTitle + starRatingHash) * 31;
        int telephoneHash;
        if (this.telephone == null) {
            telephoneHash = 0;
        }
        else {
            telephoneHash = this.telephone.hashCode();
        }
        int afterTelephone = (afterStarRating + telephoneHash) * 31;
        int roomTelephoneHash;
        if (this.roomTelephone == null) {
            roomTelephoneHash = 0;
        }
        else {
            roomTelephoneHash = this.roomTelephone.hashCode();
        }
        int afterRoomTelephone = (afterTelephone + roomTelephoneHash) * 31;
        int featuredPriceHash;
        if (this.featuredPrice == null) {
            featuredPriceHash = 0;
        }
        else {
            featuredPriceHash = this.featuredPrice.hashCode();
        }
        int afterFeaturedPrice = (afterRoomTelephone + featuredPriceHash) * 31;
        int mapWidgetHash;
        if (this.mapWidget == null) {
            mapWidgetHash = 0;
        }
        else {
            mapWidgetHash = this.mapWidget.hashCode();
        }
        int afterMapWidget = (afterFeaturedPrice + mapWidgetHash) * 31;
        int hotelImageContentHash;
        if (this.hotelImageContent == null) {
            hotelImageContentHash = 0;
        }
        else {
            hotelImageContentHash = this.hotelImageContent.hashCode();
        }
        int afterHotelImageContent = (afterMapWidget + hotelImageContentHash) * 31;
        int renovationInfoHash;
        if (this.renovationInfo == null) {
            renovationInfoHash = 0;
        }
        else {
            renovationInfoHash = this.renovationInfo.hashCode();
        }
        final int afterRenovationInfo = (afterHotelImageContent + renovationInfoHash) * 31;
        int roomTypeNamesHash;
        if (this.roomTypeNames == null) {
            roomTypeNamesHash = 0;
        }
        else {
            roomTypeNamesHash = this.roomTypeNames.hashCode();
        }
        return afterRenovationInfo + roomTypeNamesHash;
    }

    @Override
    public String toString() {
        // Lists all fourteen fields and prints null ones as the text null; nested objects appear
        // through their own toString.
        return "PropertyDescription(clientToken=" + this.clientToken + ", localisedAddress=" + this.localisedAddress + ", address=" + this.address + ", priceMatchEnabled=" + this.priceMatchEnabled + ", name=" + this.name + ", starRatingTitle=" + this.starRatingTitle + ", starRating=" + this.starRating + ", telephone=" + this.telephone + ", roomTelephone=" + this.roomTelephone + ", featuredPrice=" + this.featuredPrice + ", mapWidget=" + this.mapWidget + ", hotelImageContent=" + this.hotelImageContent + ", renovationInfo=" + this.renovationInfo + ", roomTypeNames=" + this.roomTypeNames + ")";
    }
}
