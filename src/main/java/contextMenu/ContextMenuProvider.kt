/*
 * Connects Compose's text context menu provider interface to a caller-supplied composable.
 * showTextContextMenu publishes a new session in Compose state and suspends until that session is
 * closed. drawContextMenu renders the block for whichever session is active, and
 * dismissContextMenu closes it. Because calls are serialized through a MutatorMutex, a new show
 * request cancels the running one, whose finally clears the state before the new session is
 * published.
 */
package contextMenu

import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.channels.Channel

class ContextMenuProvider(
    private val contextMenuBlock: @Composable (TextContextMenuSession, TextContextMenuDataProvider, () -> LayoutCoordinates) -> Unit,
) : TextContextMenuProvider {
    /**
     * mutate cancels and joins any running mutation of equal or lower priority, so at most one
     * session is ever awaiting close.
     */
    private val mutex = MutatorMutex()
    /**
     * Held as Compose state so that drawContextMenu recomposes when a session opens or ends.
     */
    private val activeMenuState = mutableStateOf<ContextMenuState?>(null)

    private var activeMenu by activeMenuState

    override suspend fun showTextContextMenu(dataProvider: TextContextMenuDataProvider) {
        val menuState = ContextMenuState(dataProvider)

        mutex.mutate {
            try {
                activeMenu = menuState
                menuState.awaitClose()
            } finally {
                // Runs on a normal close and on cancellation alike, so a superseded or cancelled
                // request never leaves a stale menu drawn.
                activeMenu = null
            }
        }
    }


    @Composable
    fun drawContextMenu(anchorProvider: () -> LayoutCoordinates) {
        // With no active session, nothing is drawn.
        val activeMenu = activeMenu ?: return
        contextMenuBlock(activeMenu, activeMenu.dataProvider, anchorProvider)
    }

    fun dismissContextMenu() {
        activeMenu?.close()
    }

    inner class ContextMenuState(val dataProvider: TextContextMenuDataProvider) : TextContextMenuSession {
        /**
         * This is a rendezvous channel with no buffer, so the Unit only passes to a coroutine
         * suspended in receive.
         */
        private val channel = Channel<Unit>()

        suspend fun awaitClose() {
            channel.receive()
        }

        override fun close() {
            // trySend never suspends; it delivers only if awaitClose is currently waiting.
            channel.trySend(Unit)
        }
    }
}
