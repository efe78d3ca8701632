package com.ixrezo.bookings.androidcommon.action

/**
 * An action that leaves the storefront (home) for another page.
 */
interface NavigateFromStorefrontAction
