package checkout.messagemodule

import androidx.compose.ui.unit.Dp

/** The space above and below a message module. */
data class ModuleSpacing(val top: Dp, val bottom: Dp)
