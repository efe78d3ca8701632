/*
 * Holds one conversation's message history and streams each run over HTTP. send appends the new
 * message and launches run on an IO scope. run posts the whole history, reads data lines from the
 * response, turns known ones into events and hands each to the subscribers. Each subscriber can
 * answer a callback with a mutation, and apply makes that the new history and reports it.
 */
package agui

import com.agui.client.agent.AgentEventParams
import com.agui.client.agent.AgentRunFailureParams
import com.agui.client.agent.AgentStateChangedParams
import com.agui.client.agent.AgentStateMutation
import com.agui.client.agent.AgentSubscriber
import com.agui.client.agent.AgentSubscriberParams
import com.agui.core.types.ActivityDeltaEvent
import com.agui.core.types.ActivityMessage
import com.agui.core.types.ActivitySnapshotEvent
import com.agui.core.types.AssistantMessage
import com.agui.core.types.BaseEvent
import com.agui.core.types.Message
import com.agui.core.types.RunAgentInput
import com.agui.core.types.RunErrorEvent
import com.agui.core.types.SystemMessage
import com.agui.core.types.TextMessageContentEvent
import com.agui.core.types.UserMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The agent of one conversation at [url]: each sent message starts a run, posted as JSON; the
 * agent's answer streams back as server-sent events, which go to the subscribers in order.
 */
class CCUIAgent(
    private val url: String,
    private val httpClient: OkHttpClient,
    configure: CCUIAgentConfig.() -> Unit,
) {
    private val config = CCUIAgentConfig().apply(configure)
    /**
     * Copy-on-write, so subscribing from another thread never disturbs a running forEach over the
     * subscribers.
     */
    private val subscribers = CopyOnWriteArrayList<AgentSubscriber>()
    /**
     * SupervisorJob keeps one failed run from cancelling the scope. IO suits the blocking execute
     * call.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds only the most recently launched run, so abort cancels that one.
     */
    private var runJob: Job? = null

    /**
     * The list is replaced, never mutated. Volatile makes each new list visible to the caller's
     * thread and the IO threads.
     */
    @Volatile
    private var messages: List<Message> = emptyList()

    fun subscribe(subscriber: AgentSubscriber) {
        subscribers.add(subscriber)
    }

    /** Stops the running request, if any. */
    fun abort() {
        runJob?.cancel()
    }

    fun sendUserMessage(message: String, threadId: String, state: AGUIState): Message =
        send(UserMessage(UUID.randomUUID().toString(), message), threadId, state)

    fun sendSystemMessage(message: String, threadId: String, state: AGUIState): Message =
        send(SystemMessage(UUID.randomUUID().toString(), message), threadId, state)

    /**
     * Every run sends the full history so far, with a fresh runId and the state as JSON.
     */
    private fun send(message: Message, threadId: String, state: AGUIState): Message {
        messages = messages + message
        val input = RunAgentInput(threadId, UUID.randomUUID().toString(), messages, state.toJson())
        runJob = scope.launch { run(input) }
        return message
    }

    private suspend fun run(input: RunAgentInput) {
        // A subscriber's mutation here replaces the history before the request is built.
        subscribers.forEach { apply(it.onRunInitialized(AgentSubscriberParams(messages, input)), input) }
        try {
            val request = Request.Builder()
                .url(url)
                .headers(config.headers.toHeaders())
                .header("Accept", "text/event-stream")
                .post(input.toJson().toString().toRequestBody("application/json".toMediaType()))
                .build()
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("${response.code}: ${response.message}")
                // A response without a body ends the run without a failure; onRunFinalized still
                // runs.
                val source = response.body?.source() ?: return@use
                while (true) {
                    val line = source.readUtf8Line() ?: break
                    // The blocking read can't see cancellation, so after abort the loop stops at
                    // the next line that arrives.
                    currentCoroutineContext().ensureActive()
                    // Skips event names, comments and blank separator lines of the event stream.
                    if (!line.startsWith("data:")) continue
                    val event = parseEvent(Json.parseToJsonElement(line.removePrefix("data:").trim()).jsonObject) ?: continue
                    onEvent(event, input)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that an abort is not reported as a failure; a cancelled run also skips
            // onRunFinalized.
            throw e
        } catch (e: Exception) {
            // Catches non-2xx answers (the IOException above), network errors and malformed JSON
            // alike.
            subscribers.forEach { apply(it.onRunFailed(AgentRunFailureParams(e, messages, input)), input) }
        }
        subscribers.forEach { apply(it.onRunFinalized(AgentSubscriberParams(messages, input)), input) }
    }

    private suspend fun onEvent(event: BaseEvent, input: RunAgentInput) {
        // With history [user u1], the delta "Hel" for a1 appends Assistant(a1, "Hel"), and then
        // "lo" makes it Assistant(a1, "Hello").
        if (event is TextMessageContentEvent) {
            // Text arrives in pieces: each one extends the answer of the same id.
            val index = messages.indexOfFirst { it.id == event.messageId }
            val text = ((messages.getOrNull(index) as? AssistantMessage)?.content ?: "") + event.delta
            val updated = messages.toMutableList()
            if (index >= 0) updated[index] = AssistantMessage(event.messageId, text) else updated.add(AssistantMessage(event.messageId, text))
            apply(AgentStateMutation(updated), input)
        }
        // Subscribers see the history after the text has been merged.
        subscribers.forEach { apply(it.onEvent(AgentEventParams(event, messages, input)), input) }
    }

    private suspend fun apply(mutation: AgentStateMutation?, input: RunAgentInput) {
        // A null mutation, or one without messages, leaves the history and the subscribers
        // untouched.
        val changed = mutation?.messages ?: return
        messages = changed
        subscribers.forEach { it.onMessagesChanged(AgentStateChangedParams(changed, input)) }
    }

    /**
     * Returns null for unknown types and for events that lack a required id or patch. The run loop
     * drops those events.
     */
    private fun parseEvent(json: JsonObject): BaseEvent? {
        fun text(key: String) = (json[key] as? JsonPrimitive)?.content
        return when (text("type")) {
            "RUN_ERROR" -> RunErrorEvent(text("message") ?: "", text("code"))
            "ACTIVITY_SNAPSHOT" -> ActivitySnapshotEvent(text("messageId") ?: return null, text("activityType") ?: return null, json["content"] ?: JsonObject(emptyMap()))
            "ACTIVITY_DELTA" -> ActivityDeltaEvent(text("messageId") ?: return null, json["patch"] ?: return null)
            "TEXT_MESSAGE_CONTENT" -> TextMessageContentEvent(text("messageId") ?: return null, text("delta") ?: "")
            else -> null
        }
    }

    private fun RunAgentInput.toJson() = buildJsonObject {
        put("threadId", JsonPrimitive(threadId))
        put("runId", JsonPrimitive(runId))
        put("messages", buildJsonArray { messages.forEach { add(it.toJson()) } })
        // The state goes as the JSON that AGUIState.toJson built.
        put("state", state)
    }

    private fun Message.toJson() = buildJsonObject {
        put("id", JsonPrimitive(id))
        // Each message gets a role by its type, and activity messages also carry their
        // activityType and JSON content.
        when (this@toJson) {
            is UserMessage -> { put("role", JsonPrimitive("user")); put("content", JsonPrimitive(content)) }
            is SystemMessage -> { put("role", JsonPrimitive("system")); put("content", JsonPrimitive(content)) }
            is AssistantMessage -> { put("role", JsonPrimitive("assistant")); put("content", JsonPrimitive(content)) }
            is ActivityMessage -> { put("role", JsonPrimitive("activity")); put("activityType", JsonPrimitive(activityType)); put("content", content) }
        }
    }
}
