package com.ixrezo.bookings.server

/**
 * Keeps the OIP (opt-in preference) cookie. Only GdprModule names it, to hand to
 * AdTrackingController.
 */
interface OipCookieManager
