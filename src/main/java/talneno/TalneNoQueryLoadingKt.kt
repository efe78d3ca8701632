/*
 * Shows an expandable collection card whose loading state is drawn by the shared skeleton lambda
 * from TalneNoQueryLoadingLambdas.
 */
package talneno

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvarix.egds.components.core.composables.CollectionCard

@Composable
internal fun TalneNoQueryLoading(modifier: Modifier = Modifier) {
    CollectionCard(
        canBeExpanded = true,
        modifier = modifier,
        skeletonContent = TalneNoQueryLoadingLambdas.skeletonContentLambda
    )
}
