package com.ixrezo.bookings.apollographql.type

import da.p0_2

class CheckoutResource {
  companion object {
    /**
     * Built from the schema name "CheckoutResource"; this class itself holds no instance data.
     */
    val type: p0_2 = p0_2.a_2("CheckoutResource").a()
  }
}
