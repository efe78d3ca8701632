package modulelevel

import androidx.compose.runtime.Composable

/** Draws [content] at the module level [moduleType]; nothing below reads the level. */
@Composable
fun ModuleLevel(moduleType: ModuleLevelType, content: @Composable () -> Unit) {
    content()
}

fun incomingModuleLevel(): ModuleLevelType = ModuleLevelType.INCOMING

fun outgoingModuleLevel(): ModuleLevelType = ModuleLevelType.OUTGOING
