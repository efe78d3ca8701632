/*
 * Builds the union descriptor "PricePresentationLineItemMessage" from five member object
 * descriptors. Each member's type is read from its companion object when this companion object is
 * initialized.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.UnionType

class PricePresentationLineItemMessage {
  companion object {
      val type: UnionType = UnionType("PricePresentationLineItemMessage", InlinePriceLineText.type, PriceLineBadge.type, PriceLineCard.type, PriceLineHeading.type, PriceLineText.type)
  }
}
