package textcomponents

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import models.StylizedText
import typography.TextTheme

/**
 * A server-styled text: its weight, its size token's size and its theme's colour, cut to
 * [maxLines] with [overflow]; screen readers read its accessibility text when it has one.
 */
@Composable
fun TextBlock(modifier: Modifier, text: StylizedText, overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE) {
    Text(
        text = text.text,
        modifier = text.accessibility?.let { modifier.semantics { contentDescription = it } } ?: modifier,
        color = (TextTheme.entries.firstOrNull { it.name == text.theme } ?: TextTheme.DEFAULT).color,
        fontSize = fontSizeOf(text.size),
        fontWeight = text.fontWeight.fontWeight,
        overflow = overflow,
        maxLines = maxLines,
    )
}

/** The size of a design-system size token ("font__size__100" the smallest, 12 sp; each step 2 sp more); 16 sp for no or another token. */
private fun fontSizeOf(token: String?): TextUnit =
    token?.removePrefix("font__size__")?.toIntOrNull()?.takeIf { it in 100..900 }?.let { (10 + 2 * (it / 100)).sp } ?: 16.sp
