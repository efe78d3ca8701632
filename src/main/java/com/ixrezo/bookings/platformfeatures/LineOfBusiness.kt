package com.ixrezo.bookings.platformfeatures

/** The bookings modules' name for the product lines, [com.ixrezo.platformfeatures.LineOfBusiness]. */
typealias LineOfBusiness = com.ixrezo.platformfeatures.LineOfBusiness
