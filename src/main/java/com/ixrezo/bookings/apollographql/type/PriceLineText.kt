package com.ixrezo.bookings.apollographql.type

import optionals.ObjectType

class PriceLineText {
  companion object {
      /**
       * Passed last among the PricePresentationLineItemMessage union members.
       */
      val type: ObjectType = ObjectType.Builder("PriceLineText").build()
  }
}
