package formlayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.layout.isCompact
import app.providers.LocalDeviceInfo
import com.renvarix.egds.tokens.DesignTokens

/** Horizontal padding that a search form's content and button share on a compact-width screen. */
val contentPadding: Dp = DesignTokens.spacingMedium

/** Space above a search form's content on a compact-width screen. */
val contentTop: Dp = DesignTokens.spacingSmall

/** True when the screen is of compact width (under 600 dp). */
@Composable
fun isCompactWidth(): Boolean = LocalDeviceInfo.current.isCompact()
