/*
 * Holds one Apollo interface-type descriptor named "Plottable", built through the
 * PostAncillaryScreen alias.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.InterfaceType as PostAncillaryScreen

class Plottable {
  companion object {
      val type: PostAncillaryScreen = PostAncillaryScreen.Builder("Plottable").build()
  }
}
