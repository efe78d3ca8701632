package com.ixrezo.bookings.apollographql.type

import optionals.PostAncillaryScreen

class Plottable {
  companion object {
      /**
       * Uses PostAncillaryScreen.Builder rather than ObjectType.Builder, like OfferItem.
       */
      val type: PostAncillaryScreen = PostAncillaryScreen.Builder("Plottable").build()
  }
}
