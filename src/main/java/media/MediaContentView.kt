/*
 * Draws a media content badge as one small text on a white rounded label, in a fixed dark colour
 * at 12 sp.
 */
package media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import propertycard.PropertyCardData

/** The content a property card's media shows in place of its deal badge: its text on a light label. */
@Composable
fun MediaContentView(modifier: Modifier = Modifier, content: PropertyCardData.MediaContent) {
    // Padding comes after the background, so the white shape also covers the 6 by 2 dp inset. A
    // description, when given, is set as the spoken description through semantics; otherwise the
    // modifier is left as passed.
    Text(
        text = content.text,
        modifier = modifier
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
            .let { m -> content.description?.let { d -> m.semantics { contentDescription = d } } ?: m },
        color = Color(0xFF191E3B),
        fontSize = 12.sp,
    )
}
