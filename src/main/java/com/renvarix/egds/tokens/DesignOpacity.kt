package com.renvarix.egds.tokens

/**
 * Design-system opacities.
 */
object DesignOpacity {
    /** A disabled control. */
    const val disabled: Float = 0.38f
}
