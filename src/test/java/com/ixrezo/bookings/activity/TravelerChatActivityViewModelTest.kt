/*
 * Checks that a restart asked of the chat view model reaches a collector that is already waiting
 * on its restart flow. The token keeper handed in always returns the same non-null token.
 */
package com.ixrezo.bookings.activity

import com.ixrezo.bookings.notification.FirebaseTokenKeeper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class TravelerChatActivityViewModelTest {
    private val tokens = object : FirebaseTokenKeeper {
        override fun getTokenValue(): String? = "token"
    }

    @Test
    fun aRestartAskedForReachesTheCollectingChatScreen() = runBlocking {
        val viewModel = TravelerChatActivityViewModel(tokens)
        // UNDISPATCHED runs the collector until it suspends inside first(), so a subscriber is
        // already waiting when triggerRestart runs.
        val restart = async(start = CoroutineStart.UNDISPATCHED) { viewModel.restartEvent.first() }

        viewModel.triggerRestart()

        // withTimeout turns a restart that never arrives into a failure after one second instead
        // of a hung test.
        assertEquals(Unit, withTimeout(1_000) { restart.await() })
    }
}
