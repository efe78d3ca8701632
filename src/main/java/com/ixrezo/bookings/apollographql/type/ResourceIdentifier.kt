package com.ixrezo.bookings.apollographql.type

import da.p0_2

class ResourceIdentifier {
  companion object {
    /**
     * Built from the schema name "ResourceIdentifier"; this class itself holds no instance data.
     */
    val type: p0_2 = p0_2.a_2("ResourceIdentifier").a()
  }
}
