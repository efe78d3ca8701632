package polaris.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.graphql.Response2
import app.recommendations.RecommendationsPolarisQuery
import com.renvarix.egds.components.core.composables.EGDSText
import interactions.PolarisInteraction.RecommendationsEvent
import skeleton.Skeleton
import skeleton.SkeletonType

/**
 * The Polaris Experience page of one placement: while loading, the skeleton of [skeletonType];
 * once answered, the page's title over its recommendations, each of which reports a tap to
 * [onDuiInteraction] with [analyticsInput]. [onLoaded] is told whether the page's components are
 * all loaded (true once an answer with the page arrives, false on an error or an empty answer).
 */
@Composable
fun PageNavigator(
    modifier: Modifier,
    response: Response2<RecommendationsPolarisQuery.Data>,
    analyticsInput: PolarisAnalyticsInput,
    skeletonType: SkeletonType,
    onDuiInteraction: (RecommendationsEvent) -> Unit,
    onLoaded: (Boolean) -> Unit,
) {
    val experience = response.data?.polarisExperience
    if (response !is Response2.Loading) {
        val loaded = response is Response2.Success && experience != null
        LaunchedEffect(loaded) { onLoaded(loaded) }
    }
    when {
        response is Response2.Loading -> when (skeletonType) {
            SkeletonType.BLOCK -> Skeleton(modifier.testTag("PolarisSkeleton"), height = 120.dp)
            SkeletonType.PRIMARY_LINE -> Skeleton(modifier.testTag("PolarisSkeleton"), height = 20.dp, widthPercent = 0.7f)
            SkeletonType.SECONDARY_LINE -> Skeleton(modifier.testTag("PolarisSkeleton"), height = 16.dp, widthPercent = 0.5f)
        }
        experience != null -> Column(modifier.fillMaxWidth()) {
            experience.title?.let { EGDSText(it) }
            experience.components.forEach { component ->
                Column(Modifier.fillMaxWidth().clickable { onDuiInteraction(RecommendationsEvent(component, analyticsInput)) }) {
                    EGDSText(component.title)
                    component.subtitle?.let { EGDSText(it) }
                }
            }
        }
    }
}
