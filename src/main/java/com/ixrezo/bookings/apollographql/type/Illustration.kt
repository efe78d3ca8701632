/*
 * Exposes Apollo object-type metadata for Illustration and declares that it implements the
 * EGDSElement interface by referencing EGDSElement.type.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType as CompiledObjectType

class Illustration {

  companion object {

    public val type: CompiledObjectType = CompiledObjectType.Builder(
      name = "Illustration",
    ).interfaces(
      implements = listOf(
      EGDSElement.type,
      )
    ).build()
  }
}
