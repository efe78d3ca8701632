package com.ixrezo.bookings.apollographql.type

import optionals.ObjectType

class OfferSummary {
  companion object {
      /**
       * The class has no instance members; this shared type object is everything.
       */
      val type: ObjectType = ObjectType.Builder("OfferSummary").build()
  }
}
