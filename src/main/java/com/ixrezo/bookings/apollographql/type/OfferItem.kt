package com.ixrezo.bookings.apollographql.type

import optionals.PostAncillaryScreen

class OfferItem {
  companion object {
      /**
       * Built with PostAncillaryScreen.Builder, unlike the ObjectType.Builder used by most sibling
       * types.
       */
      val type: PostAncillaryScreen = PostAncillaryScreen.Builder("OfferItem").build()
  }
}
