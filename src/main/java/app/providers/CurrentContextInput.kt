package app.providers

import androidx.compose.runtime.Composable
import app.content.ContextInput2

/** The context input that the shared UI's current context provider gives now. */
@Composable
fun currentContextInput(): ContextInput2 = LocalContextInputProvider.current.contextInput()
