package cardconfig

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The inner padding of a design-system card: the standard one or none. */
enum class CardPadding(val value: Dp) {
    DEFAULT(16.dp),
    NONE(0.dp),
}
