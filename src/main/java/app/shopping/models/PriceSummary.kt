/*
 * Serializable price fields, all nullable: main and strike-through strings, a Disclaimer and
 * accessibility text.
 */
package app.shopping.models

import pricing.Disclaimer
import java.io.Serializable

data class PriceSummary(
    val mainPrice: String?,
    val strikeThroughPrice: String?,
    val disclaimer: Disclaimer?,
    val accessibility: String?
) : Serializable
