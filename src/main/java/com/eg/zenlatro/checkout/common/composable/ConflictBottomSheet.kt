package com.eg.zenlatro.checkout.common.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.checkout.signal.ConflictBottomSheetData

/**
 * The sheet that tells the traveller two checkout choices can't go together (two payment methods,
 * say), drawn as a plain Material 3 surface in a dialog: the heading, the message, the primary
 * button and the tertiary button. A dismissal (a tap outside, back) counts as the tertiary choice.
 */
@Composable
fun ConflictBottomSheet(conflictData: ConflictBottomSheetData, modifier: Modifier = Modifier) {
    Dialog(onDismissRequest = conflictData.onTertiaryButtonClick) {
        Surface(modifier.testTag("ConflictBottomSheet")) {
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                conflictData.heading?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
                conflictData.message?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                Button(onClick = conflictData.onPrimaryButtonClick, modifier = Modifier.fillMaxWidth()) {
                    Text(conflictData.primaryButtonLabel.orEmpty())
                }
                TextButton(onClick = conflictData.onTertiaryButtonClick, modifier = Modifier.fillMaxWidth()) {
                    Text(conflictData.tertiaryButtonLabel.orEmpty())
                }
            }
        }
    }
}
