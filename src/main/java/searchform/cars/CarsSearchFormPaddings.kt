/*
 * Builds the paddings for the cars search form's content area and its search button. Compact width
 * uses the shared formlayout values, and other widths use design-token spacings. createDefault is
 * composable because it reads isCompactWidth().
 */
package searchform.cars

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.renvarix.egds.tokens.DesignTokens
import formlayout.contentPadding
import formlayout.contentTop
import formlayout.isCompactWidth

/**
 * A data class to hold the padding values to use between various elements in the CarsSearchForm.
 */
data class CarsSearchFormPaddings(val content: PaddingValues, val searchButton: PaddingValues) {
    companion object {
        @Composable
        fun createDefault(hasContent: Boolean = true, isCompact: Boolean = false): CarsSearchFormPaddings {
            // On compact width, both horizontal sides of both paddings use the shared
            // contentPadding; otherwise null lets each side fall back to its own token below.
            val subContentPadding = if (isCompactWidth()) contentPadding else null

            // For example, a wide screen with hasContent=false and isCompact=false gets
            // spacingMedium, while isCompact=true gives 0.dp whatever the width.
            val topContentPadding = when {
                isCompactWidth() && hasContent && !isCompact -> contentTop
                !isCompact -> DesignTokens.spacingMedium
                else -> 0.dp
            }

            // This local shadows the imported contentPadding, which is why the import is read into
            // subContentPadding before this declaration.
            val contentPadding = PaddingValues(
                start = subContentPadding ?: DesignTokens.spacingLarge,
                top = topContentPadding,
                end = subContentPadding ?: DesignTokens.spacingLarge
            )

            // Top and bottom do not depend on width or on either flag; only the sides change.
            val searchButtonPadding = PaddingValues(
                top = DesignTokens.spacingSmall,
                bottom = DesignTokens.spacingMedium,
                start = subContentPadding ?: DesignTokens.spacingSmall,
                end = subContentPadding ?: DesignTokens.spacingSmall
            )

            return CarsSearchFormPaddings(
                content = contentPadding,
                searchButton = searchButtonPadding
            )
        }
    }
}
