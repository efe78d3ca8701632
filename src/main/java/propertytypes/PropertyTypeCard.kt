package propertytypes

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.renvarix.egds.tokens.ColorTokens
import models.CardModel

/**
 * A property type's card in the filter grid, outlined in the accent colour while it is the
 * selected one ([selectedIndex]). A tap selects it and hands [onItemTap] the chosen type (null for
 * a card without an action). Each card counts itself as viewed ([viewedItems]) once it is drawn.
 */
@Composable
fun PropertyTypeCard(
    item: CardModel.Item,
    selectedIndex: MutableIntState,
    viewedItems: MutableSet<Int>,
    index: Int,
    onItemTap: (DataResult?) -> Unit,
) {
    viewedItems += index
    val selected = selectedIndex.intValue == index
    OutlinedCard(
        onClick = {
            selectedIndex.intValue = index
            onItemTap(item.action?.let { DataResult(it.filterValue, it.analytics) })
        },
        modifier = Modifier.fillMaxWidth().testTag("property_type_card_$index"),
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) ColorTokens.accent else Color.LightGray),
    ) {
        Column(Modifier.padding(12.dp)) {
            Text(item.card.title)
            item.subtitle?.let { Text(it) }
        }
    }
}
