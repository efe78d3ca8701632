package app.chat.ccui

import com.apollographql.apollo3.api.Fragment

/**
 * The sheet entry's button trigger: the prompt that the entry button draws, and the message that
 * the first tap sends (a system message before a user message).
 */
data class CcuiControllerSheetEntryPointButtonTrigger(
    val prompt: Prompt,
    val entry: Entry?
) : Fragment.Data {

  data class Prompt(val entryScope: EntryScope)

  data class Entry(val message: Message?)

  data class Message(val systemMessage: Text?, val userMessage: Text?)

  data class Text(val text: String?)
}
