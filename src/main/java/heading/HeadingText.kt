package heading

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import model.EgdsHeading

/** Draws a design-system heading as a bold Material 3 text of its level's size, marked as a heading. */
@Composable
fun HeadingText(modifier: Modifier = Modifier, heading: EgdsHeading) {
    Text(
        text = heading.text,
        modifier = modifier.semantics {
            heading()
            heading.accessibility?.let { contentDescription = it }
        },
        fontSize = heading.type.fontSize,
        fontWeight = FontWeight.Bold,
    )
}
