package com.ixrezo.bookings.utils

/**
 * Waits until tracking is set up. Only GdprModule names it, to hand to AdTrackingController.
 */
interface WaitForTrackingInitialized
