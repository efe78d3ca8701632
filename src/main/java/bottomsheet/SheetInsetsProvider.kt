package bottomsheet

import androidx.compose.foundation.layout.b4_2
import androidx.compose.material3.p_2
import androidx.compose.runtime.Composable

internal object SheetInsetsProvider {

    @Composable
    fun sheetInsets(): b4_2 {
        return p_2.n()
    }
}
