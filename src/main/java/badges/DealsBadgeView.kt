/*
 * Draws a pill-shaped badge: a row holding an optional 14 dp icon and 12 sp text on a background
 * with 4 dp rounded corners. One check on the style string picks both the background colour and
 * the colour shared by the text and a resource icon's tint. A non-empty description becomes the
 * row's content description.
 */
package badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import graphics.Graphic

/**
 * A deal badge: its icon (a drawable, or an image at a URL) and text on a rounded background,
 * described by [description] when given; a "deal" style draws on the deal colour, any other style
 * on white.
 */
@Composable
fun DealsBadgeView(
    style: String,
    modifier: Modifier = Modifier,
    text: String,
    description: String? = null,
    icon: Graphic? = null,
) {
    // The match is case-insensitive and on any substring, so "Deal", "DEALS" or "hotel-deal" all
    // count as deal styles; any other string, the empty one included, gets the white background.
    val isDeal = style.contains("deal", ignoreCase = true)
    // The background comes before the padding, so the colour also fills the padded edge. Semantics
    // are added only for a non-null, non-empty description.
    Row(
        modifier = modifier
            .background(if (isDeal) Color(0xFF227950) else Color.White, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
            .let { m -> if (description.isNullOrEmpty()) m else m.semantics { contentDescription = description } },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Follows the same deal check, so the text colour always pairs with the background chosen
        // above.
        val textColor = if (isDeal) Color.White else Color(0xFF191E3B)
        // A resource icon is tinted with the text colour and keeps its own description. A URL
        // image keeps its own colours, has no content description, and shows the placeholder
        // drawable until it loads.
        when (icon) {
            is Graphic.ResourceGraphic -> Icon(painterResource(icon.id), icon.description, Modifier.size(14.dp), textColor)
            is Graphic.UrlGraphic -> AsyncImage(
                model = icon.url,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                placeholder = painterResource(icon.placeholder),
            )
            // With no icon, only the text is drawn.
            null -> Unit
        }
        Text(text, color = textColor, fontSize = 12.sp)
    }
}
