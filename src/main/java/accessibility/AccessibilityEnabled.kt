package accessibility

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.norbevia.android.util.DeviceUtils

/** Whether an accessibility service is on, by the same rule as [DeviceUtils.isAccessibilityEnabled]. */
@Composable
fun isAccessibilityEnabled(): Boolean = DeviceUtils.isAccessibilityEnabled(LocalContext.current)
