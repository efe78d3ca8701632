/*
 * Mutable address record with separate country, province, city, postal code, two address lines, a
 * country code, a pattern and a pre-built full address. Only fullAddress has a getter and setter;
 * the other eight fields are set through the nine-argument constructor and are read only by
 * toString, equals and hashCode. Equality is null-safe across all nine fields, and hashCode folds
 * them with the multiply-by-31 scheme, so two addresses that differ in any one field compare
 * unequal.
 */
package com.norbevia.android.logic.api.pdedge.model;

public final class LocalisedAddress {

    private String addressLine1;
    private String addressLine2;
    private String cityName;
    private String countryCode;
    private String countryName;
    private String fullAddress;
    private String pattern;
    private String postalCode;
    private String provinceName;

    /**
     * The parameter order (countryName first, fullAddress last) differs from the field declaration
     * order, so callers must pass arguments in this signature's order; since every parameter is a
     * String, swapping two arguments still compiles and silently stores values in the wrong
     * fields.
     */
    public LocalisedAddress(String countryName, String cityName, String postalCode, String provinceName, String addressLine1, String addressLine2, String countryCode, String pattern, String fullAddress) {
        this.countryName = countryName;
        this.cityName = cityName;
        this.postalCode = postalCode;
        this.provinceName = provinceName;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.countryCode = countryCode;
        this.pattern = pattern;
        this.fullAddress = fullAddress;
    }

    /**
     * Leaves every field null; fullAddress can then be supplied through setFullAddress.
     */
    public LocalisedAddress() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public final String getFullAddress() {
        return fullAddress;
    }

    public final void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    @Override
    public String toString() {
        return "LocalisedAddress(" +
                "countryName=" + countryName +
                ", cityName=" + cityName +
                ", postalCode=" + postalCode +
                ", provinceName=" + provinceName +
                ", addressLine1=" + addressLine1 +
                ", addressLine2=" + addressLine2 +
                ", countryCode=" + countryCode +
                ", pattern=" + pattern +
                ", fullAddress=" + fullAddress +
                ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalisedAddress)) return false;

        LocalisedAddress that = (LocalisedAddress) o;

        if (countryName != null ? !countryName.equals(that.countryName) : that.countryName != null) return false;
        if (cityName != null ? !cityName.equals(that.cityName) : that.cityName != null) return false;
        if (postalCode != null ? !postalCode.equals(that.postalCode) : that.postalCode != null) return false;
        if (provinceName != null ? !provinceName.equals(that.provinceName) : that.provinceName != null) return false;
        if (addressLine1 != null ? !addressLine1.equals(that.addressLine1) : that.addressLine1 != null) return false;
        if (addressLine2 != null ? !addressLine2.equals(that.addressLine2) : that.addressLine2 != null) return false;
        if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null) return false;
        if (fullAddress != null ? !fullAddress.equals(that.fullAddress) : that.fullAddress != null) return false;
        // pattern is compared last here but hashed before fullAddress; the order of comparisons
        // does not change the result.
        return pattern != null ? pattern.equals(that.pattern) : that.pattern == null;

	}

	@Override
	public int hashCode() {
		// Each null field contributes 0; for an address whose only non-null field is countryName
		// "a", the result is 97 multiplied by 31 eight times, wrapping on int overflow.
		int result = countryName != null ? countryName.hashCode() : 0;
		result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
		result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
		result = 31 * result + (provinceName != null ? provinceName.hashCode() : 0);
		result = 31 * result + (addressLine1 != null ? addressLine1.hashCode() : 0);
		result = 31 * result + (addressLine2 != null ? addressLine2.hashCode() : 0);
		result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
		result = 31 * result + (pattern != null ? pattern.hashCode() : 0);
		result = 31 * result + (fullAddress != null ? fullAddress.hashCode() : 0);
		return result;
	}
}
