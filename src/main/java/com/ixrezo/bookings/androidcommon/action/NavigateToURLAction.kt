package com.ixrezo.bookings.androidcommon.action

import com.ixrezo.platformfeatures.LineOfBusiness

/**
 * Opens [url] in the app, for the line of business [lineOfBusiness].
 */
data class NavigateToURLAction(val lineOfBusiness: LineOfBusiness, val url: String)
