/*
 * Reads the heading data of a price display's primary, secondary or tertiary price. Only the
 * primary price may be missing, and then the result is null.
 */
package mapping.extensions

import common.fragment.PriceDisplay
import shared.fragment.HeadingData

internal val PriceDisplay.getPrimaryPrice: HeadingData?
    get() = this.primary?.headingData

internal val PriceDisplay.getSecondaryPrice: HeadingData
    get() = this.secondary.headingData

internal val PriceDisplay.getTertiaryPrice: HeadingData
    get() = this.tertiary.headingData
