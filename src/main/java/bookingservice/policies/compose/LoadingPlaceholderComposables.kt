/*
 * Draws a loading skeleton for a policies card: a heading-style bar, a body-style bar and trailing
 * space. It is exposed only as a composable lambda that takes the caller's padding.
 */
package bookingservice.policies.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renvarix.egds.components.core.composables.EGDSSkeleton
import com.renvarix.egds.tokens.DesignTokens
import skeleton.SkeletonColorStyle
import skeleton.SkeletonText
import skeleton.SkeletonType
import typography.BodyTextStyle
import typography.CardHeadingStyle

internal object LoadingPlaceholderComposables {

    @Composable
    private fun skeletonContent(it: PaddingValues) {
        // The caller's padding is applied inside the full width, so the skeleton lines up with the
        // real content area.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(it)
        // Items are separated by medium spacing. The final spacer adds twice the large spacing
        // below the body bar.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingMedium),
            horizontalAlignment = Alignment.Start,
        ) {
            // Title heading skeleton - empty with heading style
            EGDSSkeleton(
                false,
                SkeletonType.Text.Heading(SkeletonText.Heading(CardHeadingStyle.Standard)),
                skeletonColorStyle = SkeletonColorStyle.Custom(DesignTokens.skeletonColor)
            ) {}

            // Description skeleton - empty with body style
            EGDSSkeleton(
                false,
                SkeletonType.Text.Body(SkeletonText.Body(BodyTextStyle.Standard())),
                skeletonColorStyle = SkeletonColorStyle.Custom(DesignTokens.skeletonColor)
            ) {}

            // Bottom spacing
            Spacer(Modifier.height(DesignTokens.spacingLarge * 2))

        }

    }

    /**
     * This is the only non-private member, so callers reach skeletonContent only through this
     * lambda.
     */
    val skeletonLambda: @Composable (PaddingValues) -> Unit = { skeletonContent(it) }
}
