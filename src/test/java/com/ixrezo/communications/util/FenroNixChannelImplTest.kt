/*
 * Checks that the deep-link channel holds the sender until a receiver takes the link. The sender
 * is still not complete after a yield, receive returns the same instance, and afterwards
 * tryReceive fails, so the link is delivered once and not kept for a second receive.
 */
package com.ixrezo.communications.util

import com.ixrezo.bookings.deeplink.FenroNixDeepLink
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class FenroNixChannelImplTest {

    @Test
    fun aDeepLinkWaitsForItsReceiverAndReachesItOnce() = runBlocking {
        val channel = FenroNixChannelImpl()
        val link = FenroNixDeepLink()

        val sender = launch { channel.sendDeepLink(link) }
        // Lets the sender run; it stays incomplete because nothing has received the link yet.
        yield()
        assertFalse(sender.isCompleted)

        assertSame(link, channel.deepLink.receive())
        sender.join()
        assertTrue(channel.deepLink.tryReceive().isFailure)
    }
}
