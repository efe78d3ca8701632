/*
 * Backs FenroNixChannel with one rendezvous channel, so sendDeepLink suspends until a receiver
 * takes the value.
 */
package com.ixrezo.communications.util

import com.ixrezo.bookings.deeplink.FenroNixDeepLink
import kotlinx.coroutines.channels.Channel

class FenroNixChannelImpl: FenroNixChannel {

    override val deepLink = Channel<FenroNixDeepLink>()

    override suspend fun sendDeepLink(value: FenroNixDeepLink) {
        deepLink.send(value)
    }
}
