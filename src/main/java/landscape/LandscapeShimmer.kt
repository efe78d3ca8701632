package landscape

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import loading.Shimmer
import shapes.ShimmerShape

/** The loading placeholder of a landscape (16:9) video frame. */
object LandscapeShimmer {
    /** One rounded grey block across the width, as high as a 16:9 frame of a phone's width. */
    @Composable
    fun LandscapeLoadingShimmer(modifier: Modifier = Modifier) {
        Shimmer.ShimmerBox(
            modifier = modifier.fillMaxWidth(),
            shape = ShimmerShape.ROUNDED,
            heightDp = 203.dp,
        )
    }
}
