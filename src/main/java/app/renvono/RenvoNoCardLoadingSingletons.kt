/*
 * Holds a reusable composable placeholder that draws one primary-line skeleton in a full-width
 * row, aligned top-start and inset by the padding passed in.
 */
package app.renvono

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.renvarix.egds.components.core.composables.Skeletons

import skeleton.SkeletonType

internal object RenvoNoCardLoadingSingletons {
    /**
     * Declared as a composable lambda value that takes PaddingValues, so it can be passed around
     * or invoked like any function value.
     */
    val loadingCardLambda = @Composable { paddingValues: PaddingValues ->
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth(),
        ) {
            Skeletons.Skeleton(SkeletonType.PRIMARY_LINE)
        }
    }
}
