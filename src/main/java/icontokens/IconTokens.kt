/*
 * Three fixed icon sizes: 16, 24 and 32 dp.
 */
package icontokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The icon sizes. */
enum class IconTokens(val size: Dp) {
    SMALL(16.dp),
    MEDIUM(24.dp),
    LARGE(32.dp),
}
