package sheetitem

import androidx.compose.runtime.Composable

/** A sheet's [content] and what a tap around it does ([onClick]). */
class SheetItemContent(val onClick: () -> Unit, val content: @Composable () -> Unit)
