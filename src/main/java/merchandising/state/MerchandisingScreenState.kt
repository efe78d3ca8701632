/*
 * Holds the merchandising screen state, which by default is online with components Loading and no
 * data.
 */
package merchandising.state

import merchandising.components.MerchandisingComponent
import com.ixrezo.platformfeatures.result.EGResult

internal data class MerchandisingScreenState(
    val isOnline: Boolean = true,
    val componentsResult: EGResult<List<MerchandisingComponent>> = EGResult.Loading(null),
)
