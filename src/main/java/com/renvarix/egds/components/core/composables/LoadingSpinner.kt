/*
 * Draws a 24 dp spinner tagged "LoadingSpinner" for UI tests, adding a spoken description only
 * when the caller passes a label.
 */
package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import designsystem.SpinnerStyle

/** The design-system loading spinner: an indeterminate circular indicator, read out as [labelContentDescription]. */
@Composable
fun LoadingSpinner(style: SpinnerStyle, modifier: Modifier = Modifier, labelContentDescription: String? = null) {
    // A null label yields the empty Modifier, so nothing is added to the semantics and no
    // description is read.
    val label = labelContentDescription?.let { text -> Modifier.semantics { contentDescription = text } } ?: Modifier
    CircularProgressIndicator(modifier.size(24.dp).testTag("LoadingSpinner").then(label))
}
