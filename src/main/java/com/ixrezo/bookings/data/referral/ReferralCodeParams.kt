package com.ixrezo.bookings.data.referral

/**
 * The body of a request for the user's referral code.
 */
class ReferralCodeParams
