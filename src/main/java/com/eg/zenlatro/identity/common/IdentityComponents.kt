package com.eg.zenlatro.identity.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvarix.egds.tokens.DesignTokens

/** The widest the sign-in screens' content grows (on tablets it stays a column). */
@Suppress("UNUSED_PARAMETER")
fun maxContentWidth(tokens: DesignTokens): Dp = 600.dp

/** A sign-in screen's heading. */
@Composable
fun heading(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier.fillMaxWidth(), style = MaterialTheme.typography.headlineSmall)
}

/** A message card above a sign-in screen's content (an error of the last step), tagged [tag]. */
@Composable
fun banner(message: String, tag: String) {
    Card(Modifier.fillMaxWidth().padding(bottom = 16.dp).testTag(tag)) {
        Text(message, Modifier.padding(16.dp))
    }
}
