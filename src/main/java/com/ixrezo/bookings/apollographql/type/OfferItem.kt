/*
 * Holds one Apollo interface-type descriptor named "OfferItem", built through the
 * PostAncillaryScreen import alias.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.InterfaceType as PostAncillaryScreen

class OfferItem {
  companion object {
      val type: PostAncillaryScreen = PostAncillaryScreen.Builder("OfferItem").build()
  }
}
