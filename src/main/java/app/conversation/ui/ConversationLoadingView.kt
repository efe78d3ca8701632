package app.conversation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** The conversation while it loads: a spinner in the middle of the screen. */
@Composable
fun ConversationLoadingView() {
    Box(Modifier.fillMaxSize().testTag("ConversationLoadingView"), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
