package com.ixrezo.bookings.androidcommon.pos;

/**
 * A point of sale: the site (country and locale) the app serves.
 */
public interface IPointOfSale {
    /** Whether the site falls under the GDPR, so consent decides what is shared. */
    boolean isGdprEnabled();

    String getTwoLetterCountryCode();

    String getLocaleIdentifier();

    /** The site's address. */
    String getUrl();

    boolean shouldShowRewards();
}
