/*
 * Models the provider's lifecycle as a closed set of immutable states, each carrying use case,
 * session and conversation ids plus an opaque context. Each state has a secondary constructor that
 * copies those four shared fields from the previous state, so a transition supplies only what is
 * new: run id, start time, abort reason or error. Running, Aborted and Error also hold a run id,
 * and Error gets it through runId.
 */
package ccui.provider.state

import ccui.provider.event.ProviderEvent
import session.AbortReason

sealed interface ProviderState {
    val useCaseId: String
    val sessionId: String
    val conversationId: String
    val context: Any?

    data class Uninitialized(
        override val useCaseId: String = "",
        override val sessionId: String = "",
        override val conversationId: String = "",
        override val context: Any? = null,
        val initializerErrorMessage: String? = null,
    ): ProviderState {
        // Keeps the ids of the state it replaces, so a failed initialization is still tied to the
        // same session and conversation.
        constructor(current: ProviderState, initializationErrorMessage: String) : this(
            useCaseId = current.useCaseId,
            sessionId = current.sessionId,
            conversationId = current.conversationId,
            context = current.context,
            initializerErrorMessage = initializationErrorMessage
        )
    }

    data class Ready(
        override val useCaseId: String,
        override val sessionId: String,
        override val conversationId: String,
        override val context: Any?,
    ): ProviderState {
        /**
         * Copies only the shared fields, so any run id or error from the previous state is
         * dropped.
         */
        constructor(current: ProviderState) : this(
            useCaseId = current.useCaseId,
            sessionId = current.sessionId,
            conversationId = current.conversationId,
            context = current.context,
        )
    }


    data class Running(
        override val useCaseId: String,
        override val sessionId: String,
        override val conversationId: String,
        override val context: Any?,
        val runId: String,
        val runStartTime: Long,
    ): ProviderState {
        /**
         * The observer subtracts runStartTime from System.currentTimeMillis, so callers must pass
         * epoch milliseconds.
         */
        constructor(current: ProviderState, runId: String, runStartTime: Long): this(
            useCaseId = current.useCaseId,
            sessionId = current.sessionId,
            conversationId = current.conversationId,
            context = current.context,
            runId = runId,
            runStartTime = runStartTime
        )
    }

    data class Aborted(
        override val useCaseId: String,
        override val sessionId: String,
        override val conversationId: String,
        override val context: Any?,
        val runId: String,
        val reason: AbortReason,
    ): ProviderState {
        /**
         * Only a Running state can be aborted, so the run id carried here is always that of the
         * run being stopped.
         */
        constructor(current: Running, reason: AbortReason) : this(
            useCaseId = current.useCaseId,
            sessionId = current.sessionId,
            conversationId = current.conversationId,
            context = current.context,
            runId = current.runId,
            reason = reason
        )
    }
    /**
     * Bubble an error event, optionally still running
     */
    data class Error(
        override val useCaseId: String,
        override val sessionId: String,
        override val conversationId: String,
        override val context: Any?,
        val runId: String,
        val event: ProviderEvent,
        val errorMessage: String,
    ): ProviderState
    {
        // runId(current) takes the run id from a Running, Error or Aborted predecessor and is
        // empty otherwise. For example, an error raised from Ready gets the id "".
        constructor(current: ProviderState, event: ProviderEvent, errorMessage: String) : this(
            useCaseId = current.useCaseId,
            sessionId = current.sessionId,
            conversationId = current.conversationId,
            context = current.context,
            runId = runId(current),
            event = event,
            errorMessage = errorMessage,
        )
    }
}
