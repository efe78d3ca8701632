/*
 * Exposes the Material3 default bottom-sheet window insets; it is composable because that default
 * is read during composition.
 */
package bottomsheet

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

internal object SheetInsetsProvider {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun sheetInsets(): WindowInsets {
        return BottomSheetDefaults.windowInsets
    }
}
