/*
 * Declares a top-level string constant holding the US locale tag en_US.
 */
package com.ixrezo.hotels.searchresults.old

const val US_LOCALE = "en_US"
