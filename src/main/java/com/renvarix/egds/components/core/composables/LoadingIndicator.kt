/*
 * Turns a loader style into one of two spinner sizes and tags the spinner for UI tests.
 */
package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import loader.LoaderStyle

/** The design system's loading spinner in its [style]'s size. */
@Composable
fun LoadingIndicator(style: LoaderStyle, modifier: Modifier = Modifier) {
    // Only Small is 16 dp; any other style, including one added later, is 32 dp.
    val size = if (style == LoaderStyle.Small) 16.dp else 32.dp
    CircularProgressIndicator(modifier.size(size).testTag("LoadingIndicator"))
}
