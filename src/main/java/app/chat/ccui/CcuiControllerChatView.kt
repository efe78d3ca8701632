/*
 * Holds a parsed chat view as Apollo fragment data: a required message input, send and stop
 * buttons, and an optional scroll-down button, each pairing its __typename with a nested fragment.
 */
package app.chat.ccui

import com.apollographql.apollo3.api.Fragment
import egds.EgdsTextInputField

data class CcuiControllerChatView(
    val messageInput: MessageInput,
    val sendButton: SendButton,
    val stopButton: StopButton,
    val scrollDownButton: ScrollDownButton?
) : Fragment.Data {

  data class MessageInput(
    val __typename: String,
    val egdsTextInputField: EgdsTextInputField
  )

  data class SendButton(
    val __typename: String,
    val ccuiButton: CcuiButton
  )

  data class StopButton(
    val __typename: String,
    val ccuiButton: CcuiButton
  )

  data class ScrollDownButton(
    val __typename: String,
    val ccuiButton: CcuiButton
  )
}
