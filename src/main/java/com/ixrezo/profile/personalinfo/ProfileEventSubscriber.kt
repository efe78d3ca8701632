/*
 * Collects events from the EventFlowProvider in the activity scope and routes SDUI events to the
 * action resolver and Native events to the native handler.
 */
package com.ixrezo.profile.personalinfo

import com.ixrezo.profile.action.resolver.SDUIActionResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileEventSubscriber(
    private val sduiActionResolver: SDUIActionResolver,
    private val nativeActionHandler: NativeActionHandler,
    private val flow: EventFlowProvider,
    private val activityScope: CoroutineScope,
): EventSubscriber {
    /**
     * Each call launches a new collector in activityScope, which runs as long as that scope does.
     */
    override fun subscribeToEvents() {
        activityScope.launch {
            flow.getFlow.collect { handleEvent(it) }
        }
    }

    private suspend fun handleEvent(event: Event) {
        when (event) {
            is Event.SDUIEvent -> sduiActionResolver.resolve(event.action)
            is Event.Native -> nativeActionHandler.handle(event.action)
        }

    }

}
