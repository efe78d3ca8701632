package com.ixrezo.bookings.data.sdui

import kotlinx.serialization.Serializable

/**
 * A server-driven UI icon, as the trips recent searches' price alert icons carry it. Serializable,
 * as the icons that hold it are; no caller in the build reads its fields.
 */
@Serializable
class SDUIIcon
