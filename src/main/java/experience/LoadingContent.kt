package experience

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import skeleton.Skeleton

/** The flexible search grid while it loads: a row of grey cells. */
@Composable
fun LoadingContent() {
    Row(Modifier.fillMaxWidth().testTag("FlexibleSearchLoading"), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(4) { Skeleton(Modifier.weight(1f), height = 56.dp) }
    }
}
