/*
 * Exposes a coroutine Channel of FenroNixDeepLink values and a suspending send into it.
 */
package com.ixrezo.communications.util

import com.ixrezo.bookings.deeplink.FenroNixDeepLink
import kotlinx.coroutines.channels.Channel

interface FenroNixChannel {
    val deepLink: Channel<FenroNixDeepLink>
    suspend fun sendDeepLink(value: FenroNixDeepLink)
}
