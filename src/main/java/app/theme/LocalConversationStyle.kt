package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The conversation style that the message list is drawn with; the screen provides it around the list. */
val LocalConversationStyle = staticCompositionLocalOf<ConversationStyle> {
    error("no conversation style provided")
}
