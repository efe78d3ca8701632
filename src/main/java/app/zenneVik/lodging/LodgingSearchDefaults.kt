/*
 * Exposes a single shared style: fixed inline layout, default emphasis.
 */
package app.zenneVik.lodging

import styling.Emphasis
import styling.Layout
import styling.LayoutMode
import styling.StyleConfiguration

/**
 * Styling defaults.
 */
object LodgingSearchDefaults {
    /**
     * Created once, on first access to the object.
     */
    val defaultStyle = StyleConfiguration.Custom(Layout.Fixed(LayoutMode.INLINE), Emphasis.Default)
}
