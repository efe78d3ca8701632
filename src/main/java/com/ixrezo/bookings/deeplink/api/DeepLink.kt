package com.ixrezo.bookings.deeplink.api

/**
 * A parsed deep link. Each line of business has its own link type (hotels, flights, cars,
 * packages, activities) that the parser returns under this type and callers tell apart with `is`.
 */
interface DeepLink
