/*
 * Converts the sheet entry point between JSON and CcuiControllerSheetEntryPoint. Each of its four
 * fields is a nested object that carries a __typename next to one fragment's fields, so each goes
 * through a Wrapper around that fragment's adapter, which pairs the typename with the fragment
 * data. fromJson collects the four pairs, requires chatView and toolbar, and wraps each pair in
 * the matching nested class; toJson unpacks those classes back into pairs.
 */
package app.chat.ccui

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the entry point fragment's fields from the object it is spread into: the chat view and the
 * toolbar are required, the impression analytics and the trigger may be null. Each field is an
 * object of its __typename and one fragment's fields, read (as the chat view's buttons are) by
 * reading the __typename, going back to the object's start and handing it to the fragment's adapter.
 */
object CcuiControllerSheetEntryPointAdapter : Adapter<CcuiControllerSheetEntryPoint> {
    val RESPONSE_NAMES: List<String> = listOf("chatView", "impressionClickstreamAnalytics", "toolbar", "trigger")

    /**
     * obj(true) begins and ends the nested object and buffers it first, which is what lets Wrapper
     * rewind to the object's start; nullable() on the analytics and trigger adapters maps a JSON
     * null to a null pair and back.
     */
    private val chatViewAdapter = Wrapper(CcuiControllerChatViewAdapter).obj(true)
    private val analyticsAdapter = Wrapper(CcuiClickstreamAnalyticsAdapter).obj(true).nullable()
    private val toolbarAdapter = Wrapper(CcuiControllerSheetEntryPointToolbarAdapter).obj(true)
    private val triggerAdapter = Wrapper(CcuiControllerSheetEntryPointButtonTriggerAdapter).obj(true).nullable()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CcuiControllerSheetEntryPoint {
        var chatView: Pair<String, CcuiControllerChatView>? = null
        var analytics: Pair<String, CcuiClickstreamAnalytics>? = null
        var toolbar: Pair<String, CcuiControllerSheetEntryPointToolbar>? = null
        var trigger: Pair<String, CcuiControllerSheetEntryPointButtonTrigger>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> chatView = chatViewAdapter.fromJson(reader, customScalarAdapters)
                1 -> analytics = analyticsAdapter.fromJson(reader, customScalarAdapters)
                2 -> toolbar = toolbarAdapter.fromJson(reader, customScalarAdapters)
                3 -> trigger = triggerAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so past these checks chatView and toolbar are non-null; an absent
        // analytics or trigger just yields null below.
        if (chatView == null) missingField(reader, "chatView")
        if (toolbar == null) missingField(reader, "toolbar")
        return CcuiControllerSheetEntryPoint(
            chatView = CcuiControllerSheetEntryPoint.ChatView(chatView.first, chatView.second),
            impressionClickstreamAnalytics = analytics?.let { CcuiControllerSheetEntryPoint.ImpressionClickstreamAnalytics(it.first, it.second) },
            toolbar = CcuiControllerSheetEntryPoint.Toolbar(toolbar.first, toolbar.second),
            trigger = trigger?.let { CcuiControllerSheetEntryPoint.Trigger(it.first, it.second) },
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CcuiControllerSheetEntryPoint) {
        writer.name("chatView")
        // Each value is split back into its typename and fragment data; for the nullable fields a
        // null value becomes a null pair, which the nullable() adapter writes as JSON null.
        chatViewAdapter.toJson(writer, customScalarAdapters, value.chatView.__typename to value.chatView.ccuiControllerChatView)
        writer.name("impressionClickstreamAnalytics")
        analyticsAdapter.toJson(writer, customScalarAdapters,
            value.impressionClickstreamAnalytics?.let { it.__typename to it.ccuiClickstreamAnalytics })
        writer.name("toolbar")
        toolbarAdapter.toJson(writer, customScalarAdapters, value.toolbar.__typename to value.toolbar.ccuiControllerSheetEntryPointToolbar)
        writer.name("trigger")
        triggerAdapter.toJson(writer, customScalarAdapters,
            value.trigger?.let { it.__typename to it.ccuiControllerSheetEntryPointButtonTrigger })
    }

    /** An object of a __typename and one fragment's fields. */
    private class Wrapper<F>(private val fragment: Adapter<F>) : Adapter<Pair<String, F>> {
        private val TYPENAME = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String, F> {
            var typename: String? = null
            while (true) {
                when (reader.selectName(TYPENAME)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding goes back to the buffered object's first field, so the fragment adapter
            // reads all of the fields and not only those after __typename.
            reader.rewind()
            val data = fragment.fromJson(reader, customScalarAdapters)
            // The typename is checked only after the fragment has been read; without one,
            // missingField throws.
            return (typename ?: missingField(reader, "__typename")) to data
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Pair<String, F>) {
            // There is no beginObject here because obj(true) has already opened the object, so the
            // typename and the fragment's fields land side by side in it.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.first)
            fragment.toJson(writer, customScalarAdapters, value.second)
        }
    }
}
