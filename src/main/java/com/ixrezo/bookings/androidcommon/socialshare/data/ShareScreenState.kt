/*
 * Lists shareable screens. Each entry pairs a product code string, a tracking link name and the
 * LineOfBusiness it belongs to, so callers can take all three from one value.
 */
package com.ixrezo.bookings.androidcommon.socialshare.data

import com.ixrezo.platformfeatures.LineOfBusiness

enum class ShareScreenState(val productString: String, val trackingLinkName: String, val lob: LineOfBusiness) {
    HOTEL_INFO("APPHIS", "Hotel Infosite", LineOfBusiness.HOTELS),
    HOTEL_RESULTS("APPHSR", "Hotel.Search", LineOfBusiness.HOTELS),
    ACTIVITY_INFO("APPACTIVITIES", "LX Infosite", LineOfBusiness.LX),
    FLIGHT_INFO("APPFIS", "Flight.RateDetails", LineOfBusiness.FLIGHTS),
    FLIGHT_SEARCH("APPFSR", "Flight.Search", LineOfBusiness.FLIGHTS),
    /**
     * Native guides are tied to no line of business, so their lob is NONE.
     */
    NATIVE_GUIDES("APPNATIVEGUIDES", "Native.guides", LineOfBusiness.NONE),
    PACKAGE_HF_HOTEL_INFO("APPHISSHARELINK-PKG-FH-AND", "Package.FH.Hotel.Infosite", LineOfBusiness.PACKAGES),
    PACKAGE_DETAIL_HF("APPPKGISSHARELINK-PKG-FH-AND", "Package.FH.RateDetails", LineOfBusiness.PACKAGES)
}
