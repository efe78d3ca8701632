package tabs

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import styles.TabAppearance
import tabdata.TabItem

/**
 * The design-system tab row: the [tabs] side by side (scrolling sideways when they don't fit), each
 * its label and, in [TabAppearance.IconAndText], its icon, [horizontalSpacing] dp from the row's
 * edge; the tab at [selectedTabIndex] is marked, and a tap on a tab calls [onChange] with its index.
 */
@Composable
fun Tabs(
    appearance: TabAppearance,
    tabs: List<TabItem>,
    modifier: Modifier = Modifier,
    horizontalSpacing: Float,
    selectedTabIndex: Int,
    onChange: (Int) -> Unit,
) {
    PrimaryScrollableTabRow(selectedTabIndex = selectedTabIndex, modifier = modifier, edgePadding = horizontalSpacing.dp) {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = { onChange(index) },
                modifier = tab.modifier,
                text = { Text(tab.label) },
                icon = if (appearance == TabAppearance.IconAndText) {
                    { Icon(painterResource(tab.icon), contentDescription = null, Modifier.size(24.dp)) }
                } else {
                    null
                },
            )
        }
    }
}
