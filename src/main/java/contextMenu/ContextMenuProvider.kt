package contextMenu

import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.b0_2
import session.ContextMenuSession
import signal.newSignalChannel

/**
 * Shows at most one context menu at a time.
 */
class ContextMenuProvider(
    private val contextMenuBlock: @Composable (ContextMenuSession, QueryConfig, () -> b0_2) -> Unit,
) : DataStore {
    private val mutex = MutatorMutex()
    /**
     * Held in Compose state so drawContextMenu recomposes when the menu opens or closes.
     */
    private val activeMenuState = mutableStateOf<ContextMenuState?>(null)

    private var activeMenu by activeMenuState

    override suspend fun showContextMenu(dataProvider: QueryConfig) {
        val menuState = ContextMenuState(dataProvider)

        // A new mutate cancels one already running, so a second menu replaces the first.
        mutex.mutate {
            try {
                activeMenu = menuState
                menuState.awaitClose()
            } finally {
                activeMenu = null
            }
        }
    }


    @Composable
    fun drawContextMenu(anchorProvider: () -> b0_2) {
        val activeMenu = activeMenu ?: return
        contextMenuBlock(activeMenu, activeMenu.dataProvider, anchorProvider)
    }

    fun dismissContextMenu() {
        activeMenu?.close()
    }

    inner class ContextMenuState(val dataProvider: QueryConfig) : ContextMenuSession {
        private val channel = newSignalChannel<Unit>()

        suspend fun awaitClose() {
            channel.receive()
        }

        override fun close() {
            // Wakes awaitClose, which ends showContextMenu.
            channel.trySend(Unit)
        }
    }
}
