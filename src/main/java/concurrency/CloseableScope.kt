package concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine scope that its owner closes: closing cancels every coroutine started in it.
 */
class CloseableScope(
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate,
) : CoroutineScope, Closeable {
    override fun close() {
        coroutineContext.cancel()
    }
}
