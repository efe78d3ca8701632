package testsupport

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Run by Robolectric before each test (named in META-INF/services). Robolectric's reset drops the
 * main looper's messages and the Choreographer's frame callbacks. When Compose's UI dispatcher had
 * posted one of them (work dispatched after a test's last idle, such as a coroutine that a timer
 * resumed from a background thread), it stays marked as posted and never runs its queue again: no
 * later composition recomposes. This clears the marks, so that the next dispatch posts again and
 * the stranded work runs with it.
 */
class ComposeDispatcherReset : TestEnvironmentLifecyclePlugin {

    // The loopers are reset after this, so nothing is posted here.
    override fun onSetupApplicationState() {
        release()
    }

    companion object {
        /** Clears the marks of work posted and dropped; with [post], posts the queue again at once. */
        fun release(post: Boolean = false) {
            val main = field("Main\$delegate").get(null) as Lazy<*>
            if (!main.isInitialized()) return
            val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
            val trampoline = field("scheduledTrampolineDispatch")
            val frame = field("scheduledFrameDispatch")
            val stranded = synchronized(field("lock").get(dispatcher)) {
                val posted = trampoline.getBoolean(dispatcher) || frame.getBoolean(dispatcher)
                trampoline.setBoolean(dispatcher, false)
                frame.setBoolean(dispatcher, false)
                posted
            }
            if (stranded) {
                println("ComposeDispatcherReset: Compose's UI dispatcher was left waiting on work that Robolectric dropped (an earlier test ended with it queued)")
                if (post) dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
            }
        }

        private fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    }
}
