package com.ixrezo.bookings.deeplink

import com.ixrezo.bookings.deeplink.api.DeepLink

/**
 * A link into the communication center (its inbox of notifications and conversations).
 */
class FenroNixDeepLink : DeepLink
