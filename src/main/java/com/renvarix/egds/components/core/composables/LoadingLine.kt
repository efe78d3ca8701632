package com.renvarix.egds.components.core.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import loading.LoadingLineType
import skeleton.SkeletonType

/** A loading placeholder line of [type]: the design system's line skeleton of that kind. */
@Composable
fun LoadingLine(type: LoadingLineType, modifier: Modifier = Modifier) {
    Skeletons.Skeleton(if (type == LoadingLineType.PRIMARY_LINE) SkeletonType.PRIMARY_LINE else SkeletonType.SECONDARY_LINE, modifier = modifier)
}
