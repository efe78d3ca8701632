/*
 * Maps the schema's DataSourceType enum, with UNKNOWN__ standing in for unrecognised raw values.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.EnumType

enum class DataSourceType(val rawValue: String) {
  CART("CART"),
  ENTITY("ENTITY"),
  OFFER("OFFER"),
  ORDER("ORDER"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the four schema values, leaving out UNKNOWN__.
     */
    val type: EnumType = EnumType(
      "DataSourceType",
      listOf(
        CART.rawValue,
        ENTITY.rawValue,
        OFFER.rawValue,
        ORDER.rawValue
      )
    )

    fun knownValues() = values().filterNot { it == UNKNOWN__ }.toTypedArray()

    /**
     * An unmatched string such as "RETURN" yields UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
