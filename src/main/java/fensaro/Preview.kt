package fensaro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import skeleton.Skeleton

/** A recommended event's card while the carousel loads: a grey image and two grey lines. */
@Composable
fun Preview() {
    Column(Modifier.width(200.dp).testTag("EventRecommendationPreview"), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Skeleton(height = 120.dp)
        Skeleton(height = 16.dp, widthPercent = 0.8f)
        Skeleton(height = 12.dp, widthPercent = 0.5f)
    }
}
