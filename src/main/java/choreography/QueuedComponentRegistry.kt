package choreography

import app.graphql.Response2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The [ComponentRegistry] that [locals.LocalComponentRegistry] hands out: components are released
 * one after another in the order they register. The first one in the queue is [ComponentLoadState.READY];
 * once its response is no longer loading it leaves the queue and the next one is released. When the
 * last one leaves, the queue listeners are told.
 */
class QueuedComponentRegistry(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined),
) : ComponentRegistry {

    private class Entry(
        val state: StateFlow<Response2<*>>,
        val loadState: MutableStateFlow<ComponentLoadState>,
    ) {
        var job: Job? = null
    }

    private val queue = mutableListOf<Entry>()
    private val listeners = mutableListOf<ComponentRegistry.QueueListener>()

    override fun register(state: StateFlow<Response2<*>>, componentTag: String?): StateFlow<ComponentLoadState> {
        val entry = Entry(state, MutableStateFlow(ComponentLoadState.QUEUED))
        synchronized(queue) { queue += entry }
        // Each response of the component may let the queue move on.
        // Started only once the entry holds its job, so that leaving the queue can cancel it.
        entry.job = scope.launch(start = CoroutineStart.LAZY) { state.collect { release() } }
        entry.job?.start()
        release()
        return entry.loadState
    }

    override fun clearRegisteredComponents() {
        synchronized(queue) {
            queue.forEach { it.job?.cancel() }
            queue.clear()
        }
    }

    override fun registerQueueListener(listener: ComponentRegistry.QueueListener) {
        synchronized(listeners) { listeners += listener }
    }

    private fun release() {
        var emptied = false
        synchronized(queue) {
            while (queue.isNotEmpty()) {
                val head = queue.first()
                head.loadState.value = ComponentLoadState.READY
                if (head.state.value is Response2.Loading) break
                queue.removeAt(0)
                head.job?.cancel()
                emptied = queue.isEmpty()
            }
        }
        if (emptied) synchronized(listeners) { listeners.toList() }.forEach { it.onQueueEmpty() }
    }
}
