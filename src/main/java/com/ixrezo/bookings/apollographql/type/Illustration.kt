package com.ixrezo.bookings.apollographql.type

import optionals.CompiledObjectType

class Illustration {

  companion object {

    /**
     * Declares that Illustration implements the EGDSElement interface type.
     */
    public val type: CompiledObjectType = CompiledObjectType.Builder(
      name = "Illustration",
    ).interfaces(
      interfaces = listOf(
      EGDSElement.type,
      )
    ).build()
  }
}
