/*
 * Holds the parsed data of a controller sheet entry point: a required chat view and toolbar plus
 * optional clickstream analytics and trigger, each wrapping its __typename together with a nested
 * fragment, the chat view's being CcuiControllerChatView.
 */
package app.chat.ccui

import com.apollographql.apollo3.api.Fragment

data class CcuiControllerSheetEntryPoint(
    val chatView: ChatView,
    val impressionClickstreamAnalytics: ImpressionClickstreamAnalytics?,
    val toolbar: Toolbar,
    val trigger: Trigger?
) : Fragment.Data {

  data class Toolbar(
    val __typename: String,
    val ccuiControllerSheetEntryPointToolbar: CcuiControllerSheetEntryPointToolbar
  )

  data class Trigger(
    val __typename: String,
    val ccuiControllerSheetEntryPointButtonTrigger: CcuiControllerSheetEntryPointButtonTrigger
  )

  data class ChatView(
    val __typename: String,
    val ccuiControllerChatView: CcuiControllerChatView
  )

  data class ImpressionClickstreamAnalytics(
    val __typename: String,
    val ccuiClickstreamAnalytics: CcuiClickstreamAnalytics
  )
}
