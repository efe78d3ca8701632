package collection.discovery

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.norbevia.android.R

/**
 * The views that discovery modules fall back on.
 */
object DashboardViewModel {
    /**
     * A module's query failed: a short text says the module could not be loaded. The throwable
     * stays with the caller (the module's state holds it).
     */
    @Composable
    fun simpleGQLErrorView(throwable: Throwable) {
        Text(stringResource(R.string.discovery_module_error), Modifier.testTag("DiscoveryModuleError"))
    }
}
