package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import designsystem.SpinnerStyle

/** The design-system loading spinner: an indeterminate circular indicator. */
@Composable
fun LoadingSpinner(style: SpinnerStyle, modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier.size(24.dp).testTag("LoadingSpinner"))
}
