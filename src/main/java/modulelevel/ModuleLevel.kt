package modulelevel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/** The module level the content below is drawn at (incoming unless a [ModuleLevel] says). */
val LocalModuleLevel = staticCompositionLocalOf { ModuleLevelType.INCOMING }

/** Draws [content] at the module level [moduleType]. */
@Composable
fun ModuleLevel(moduleType: ModuleLevelType, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalModuleLevel provides moduleType, content = content)
}

fun incomingModuleLevel(): ModuleLevelType = ModuleLevelType.INCOMING

fun outgoingModuleLevel(): ModuleLevelType = ModuleLevelType.OUTGOING
