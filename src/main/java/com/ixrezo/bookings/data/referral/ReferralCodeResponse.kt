package com.ixrezo.bookings.data.referral

/**
 * The referral server's answer to a referral code request.
 */
class ReferralCodeResponse
