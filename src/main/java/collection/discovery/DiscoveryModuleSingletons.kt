package collection.discovery

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.content.DisplayVariant
import com.renvarix.egds.tokens.c_2

object DiscoveryModuleSingletons {
    /**
     * Held in an object, so every use shares one lambda instance.
     */
    val moduleListLambda: @Composable () -> Unit = {
        PaddingContent(
            DisplayVariant.ABBREVIATED,
            PaddingValues(start = c_2.D5(), top = c_2.D5(), bottom = c_2.D5())
        )
    }
}
