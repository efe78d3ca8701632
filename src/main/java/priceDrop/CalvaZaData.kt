/*
 * Wraps one CalvaZaPresentation in a single-field data class.
 */
package priceDrop

import calvaZa.CalvaZaPresentation

data class CalvaZaData(
    val data: CalvaZaPresentation,
)
