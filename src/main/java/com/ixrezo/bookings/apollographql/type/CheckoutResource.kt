/*
 * Exposes a companion ObjectType descriptor named "CheckoutResource", built from its name alone.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class CheckoutResource {
  companion object {
    val type: ObjectType = ObjectType.Builder("CheckoutResource").build()
  }
}
