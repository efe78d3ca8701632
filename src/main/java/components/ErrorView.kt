package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cards.ErrorModel
import com.renvarix.egds.components.core.R

/**
 * An inbox screen that could not load: the error's message and a retry button; in the experience
 * containers ([isContainers]) it keeps to the width of its content.
 */
@Composable
fun ErrorView(model: ErrorModel, isContainers: Boolean? = null, onRetry: () -> Unit) {
    Column(
        modifier = (if (isContainers == true) Modifier else Modifier.fillMaxWidth()).padding(16.dp).testTag("ErrorView"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(model.message, textAlign = TextAlign.Center)
        Button(onClick = onRetry) { Text(stringResource(R.string.conversation_detail_retry)) }
    }
}
