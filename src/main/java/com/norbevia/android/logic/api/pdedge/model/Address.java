/*
 * Holds one postal address as eight independently nullable strings with value semantics. The full
 * constructor stores each argument as given, the mask constructor first replaces chosen arguments
 * with null, and the no-argument constructor nulls them all. equals, hashCode and toString each
 * visit the fields in constructor-parameter order rather than declaration order. A new field
 * therefore has to be added to equals and hashCode together, so that equal objects still hash
 * alike.
 */
package com.norbevia.android.logic.api.pdedge.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Address {
    private String addressLine1;
    private String addressLine2;
    private String cityName;
    private String countryCode;
    private String countryName;
    private String fullAddress;
    private String postalCode;
    private String provinceName;

    public Address() {
        // Mask 255 sets all eight bits, so every field starts null.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    /**
     * Parameter order is countryName, addressLine2, cityName, postalCode, provinceName,
     * addressLine1, countryCode, fullAddress, which is not the declaration order. Positional
     * callers must follow this order, because swapping two string arguments compiles without any
     * error.
     */
    public Address(String countryName, String addressLine2, String cityName, String postalCode, String provinceName, String addressLine1, String countryCode, String fullAddress) {
        this.countryName = countryName;
        this.addressLine2 = addressLine2;
        this.cityName = cityName;
        this.postalCode = postalCode;
        this.provinceName = provinceName;
        this.addressLine1 = addressLine1;
        this.countryCode = countryCode;
        this.fullAddress = fullAddress;
    }

    public final String getAddressLine1() {
        return this.addressLine1;
    }

    public final String getAddressLine2() {
        return this.addressLine2;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getFullAddress() {
        return this.fullAddress;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public final void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public final void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    // Bits set in the mask select the default (null) for the matching argument.
    public Address(String countryName, String addressLine2, String cityName, String postalCode, String provinceName, String addressLine1, String countryCode, String fullAddress, int mask, DefaultConstructorMarker marker) {
        // Bit 1 maps to countryName and each doubling maps to the next parameter, up to 128 for
        // fullAddress. For example, mask 6 (2 | 4) nulls addressLine2 and cityName and keeps the
        // rest. The marker argument is never read.
        this((mask & 1) != 0 ? null : countryName, (mask & 2) != 0 ? null : addressLine2, (mask & 4) != 0 ? null : cityName, (mask & 8) != 0 ? null : postalCode, (mask & 16) != 0 ? null : provinceName, (mask & 32) != 0 ? null : addressLine1, (mask & 64) != 0 ? null : countryCode, (mask & 128) != 0 ? null : fullAddress);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Address)) {
            return false;
        }
        Address address = (Address) obj;
        // Intrinsics.areEqual is a null-safe test: two nulls count as equal, and otherwise the
        // left value's equals decides, so a null field never throws here. The method returns at
        // the first field that differs.
        if (!Intrinsics.areEqual(this.countryName, address.countryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressLine2, address.addressLine2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cityName, address.cityName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postalCode, address.postalCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.provinceName, address.provinceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressLine1, address.addressLine1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, address.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullAddress, address.fullAddress)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields as h = (h + fieldHash) * 31, using 0 for null and adding the last field
     * without a final multiply. With only countryCode set to "a" (hash 97) the result is 97 * 31 =
     * 3007, while only fullAddress = "a" gives 97.
     */
    public int hashCode() {
        int hashCode;
        String countryName = this.countryName;
        int i = 0;
        if (countryName == null) {
            hashCode = 0;
        } else {
            hashCode = countryName.hashCode();
        }
        int i2 = hashCode * 31;
        String addressLine2 = this.addressLine2;
        int hashCode2 = (i2 + (addressLine2 == null ? 0 : addressLine2.hashCode())) * 31;
        String cityName = this.cityName;
        int hashCode3 = (hashCode2 + (cityName == null ? 0 : cityName.hashCode())) * 31;
        String postalCode = this.postalCode;
        int hashCode4 = (hashCode3 + (postalCode == null ? 0 : postalCode.hashCode())) * 31;
        String provinceName = this.provinceName;
        int hashCode5 = (hashCode4 + (provinceName == null ? 0 : provinceName.hashCode())) * 31;
        String addressLine1 = this.addressLine1;
        int hashCode6 = (hashCode5 + (addressLine1 == null ? 0 : addressLine1.hashCode())) * 31;
        String countryCode = this.countryCode;
        int hashCode7 = (hashCode6 + (countryCode == null ? 0 : countryCode.hashCode())) * 31;
        String fullAddress = this.fullAddress;
        // The last field is added with no trailing multiply, and any int overflow in the running
        // sum wraps around without error.
        if (fullAddress != null) {
            i = fullAddress.hashCode();
        }
        return hashCode7 + i;
    }

    public String toString() {
        // Lists all eight fields in constructor order, and a null field prints as the word null.
        return "Address(countryName=" + this.countryName + ", addressLine2=" + this.addressLine2 + ", cityName=" + this.cityName + ", postalCode=" + this.postalCode + ", provinceName=" + this.provinceName + ", addressLine1=" + this.addressLine1 + ", countryCode=" + this.countryCode + ", fullAddress=" + this.fullAddress + ')';
    }
}
