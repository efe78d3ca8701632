/*
 * Converts chat view JSON to CcuiControllerChatView and back. fromJson collects fields by name in
 * any order into local nullables, hands each to its wrapper adapter, then requires all but the
 * scroll-down button; toJson writes the four fields in a fixed order.
 */
package app.chat.ccui

import app.chat.ccui.CcuiControllerChatView.MessageInput
import app.chat.ccui.CcuiControllerChatView.ScrollDownButton
import app.chat.ccui.CcuiControllerChatView.SendButton
import app.chat.ccui.CcuiControllerChatView.StopButton
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CcuiControllerChatViewAdapter : Adapter<CcuiControllerChatView> {
  /**
   * selectName returns a position in this list, so the when branches in fromJson depend on this
   * order.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "messageInput",
    "sendButton",
    "stopButton",
    "scrollDownButton"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CcuiControllerChatView {
    var messageInput: MessageInput? = null
    var sendButton: SendButton? = null
    var stopButton: StopButton? = null
    var scrollDownButton: ScrollDownButton? = null

    // Runs until selectName gives a result outside 0..3; a key seen twice overwrites the earlier
    // value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object, which the wrapper adapter's rewind relies on.
        0 -> messageInput = MessageInputAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        1 -> sendButton = SendButtonAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        2 -> stopButton = StopButtonAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        // nullable() turns a JSON null into null, and an absent key also leaves it null, so
        // neither case fails.
        3 -> scrollDownButton = ScrollDownButtonAdapter.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // missingField throws instead of returning, which lets the three checked values pass as
    // non-null below.
    if (messageInput == null) {
      missingField(reader, "messageInput")
    }

    if (sendButton == null) {
      missingField(reader, "sendButton")
    }

    if (stopButton == null) {
      missingField(reader, "stopButton")
    }

    return CcuiControllerChatView(
        messageInput = messageInput,
        sendButton = sendButton,
        stopButton = stopButton,
        scrollDownButton = scrollDownButton
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CcuiControllerChatView
  ) {
    writer.name("messageInput")
    MessageInputAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.messageInput)

    writer.name("sendButton")
    SendButtonAdapter.obj(true).toJson(writer, customScalarAdapters, value.sendButton)

    writer.name("stopButton")
    StopButtonAdapter.obj(true).toJson(writer, customScalarAdapters, value.stopButton)

    writer.name("scrollDownButton")
    ScrollDownButtonAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.scrollDownButton)
  }
}
