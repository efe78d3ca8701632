/*
 * Exposes Apollo metadata for the GraphQL interface HeaderMessage, built with only its name and
 * nothing more.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.InterfaceType as CompiledInterfaceType

class HeaderMessage {

  companion object {

    public val type: CompiledInterfaceType = CompiledInterfaceType.Builder(
      name = "HeaderMessage",
    ).build()
  }
}
