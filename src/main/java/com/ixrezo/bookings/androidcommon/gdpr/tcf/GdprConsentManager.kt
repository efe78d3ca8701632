package com.ixrezo.bookings.androidcommon.gdpr.tcf

/** The user's GDPR (TCF) consent state. */
interface GdprConsentManager {
    /** Whether GDPR applies to this user. */
    fun isGdprApplicable(): Boolean

    /** Whether the consent banner still has to be shown, so tracking must wait for it. */
    fun shouldShowBanner(): Boolean
}
