package ancillary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import comparenavigation.AncillaryRequest

/** The entry context of the enclosing [EntryContextProvider]; null outside one or when none is given. */
val LocalEntryContext = staticCompositionLocalOf<AncillaryRequest?> { null }

/** Gives [content] the host's entry context (its link navigation). */
@Composable
fun EntryContextProvider(entryContext: AncillaryRequest?, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalEntryContext provides entryContext, content = content)
}
