/*
 * Exposes a PriceDetailsStateHolder through composition; without an enclosing provider, reads get
 * a default holder.
 */
package app.checkout4

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalPriceDetailsState: ProvidableCompositionLocal<PriceDetailsStateHolder> = compositionLocalOf { PriceDetailsStateHolder() }
