/*
 * Holds the content a graphic placard card shows; moreInfoClickedEvent pairs an event type with
 * its metadata for tracking.
 */
package renletra

import androidx.compose.ui.Modifier
import cards.CardModel
import com.bex.graphqlmodels.egds.fragment.Icon

data class GraphicPlacard(
    val heading: String?,
    val message: String,
    val graphic: CardModel?,
    val modifier: Modifier = Modifier,
    val showBorder: Boolean = false,
    val iconData: Icon? = null,
    val moreInfoClickedEvent: Pair<String, String>? = null
)
