package navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of a navigation button: back or close. */
enum class NavigationIcon(val imageVector: ImageVector) {
    BACK(Icons.AutoMirrored.Filled.ArrowBack),
    CLOSE(Icons.Filled.Close),
}
