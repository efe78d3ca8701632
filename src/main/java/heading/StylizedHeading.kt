package heading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import models.StylizedText
import textcomponents.TextBlock

/** A server-styled text drawn as a heading (marked as one for screen readers). */
@Composable
fun StylizedHeading(text: StylizedText, modifier: Modifier = Modifier) {
    TextBlock(modifier.semantics { heading() }, text)
}
