package com.ixrezo.bookings.data.referral

/**
 * The referral programme's configuration for a site, as the referral server answers it.
 */
class ReferralConfigResponse
