package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import skeleton.SkeletonShape
import skeleton.SkeletonSpec
import skeleton.SkeletonType

/**
 * The design system's loading skeletons: grey placeholders that stand where content is still
 * loading.
 */
object Skeletons {
    /**
     * A skeleton of [type]: a full-width line (16 dp high for a primary line, 12 dp and two thirds
     * wide for a secondary one), or a block that fills its place; square unless [shape] rounds it.
     * A given [size] is its size whatever its type.
     */
    @Composable
    fun Skeleton(type: SkeletonType, shape: SkeletonShape? = null, modifier: Modifier = Modifier, size: SkeletonSpec.Size? = null) {
        val corners = if (shape == SkeletonShape.ROUNDED) RoundedCornerShape(8.dp) else RectangleShape
        val sized = if (size != null) modifier.size(size.width, size.height) else when (type) {
            SkeletonType.PRIMARY_LINE -> modifier.fillMaxWidth().height(16.dp)
            SkeletonType.SECONDARY_LINE -> modifier.fillMaxWidth(2f / 3).height(12.dp)
            SkeletonType.BLOCK -> modifier.fillMaxSize()
        }
        Box(sized.background(Color.LightGray, corners))
    }
}
