package com.ixrezo.bookings.data.sdui

import kotlinx.serialization.Serializable

/**
 * The impression analytics that a server-driven UI element carries, as the trips recent searches'
 * price alert toggle holds them. Serializable, as the toggle is; no caller in the build reads its
 * fields.
 */
@Serializable
class SDUIImpressionAnalytics
