package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.EnumType as CompiledEnumType

/**
 * Different domain type of history items
 */
public enum class HistoryType(`rawValue`: String) {
  /**
   * Each raw value equals its constant's name, so rawValue and name agree for every entry.
   */
  ACTIVITY_DETAIL("ACTIVITY_DETAIL"),

  ACTIVITY_SEARCH("ACTIVITY_SEARCH"),

  CAR_DETAIL("CAR_DETAIL"),

  CAR_SEARCH("CAR_SEARCH"),

  CRUISE_SEARCH("CRUISE_SEARCH"),

  FLIGHT_DETAIL("FLIGHT_DETAIL"),

  FLIGHT_SEARCH("FLIGHT_SEARCH"),

  PACKAGE_SEARCH("PACKAGE_SEARCH"),

  PROPERTY_DETAIL("PROPERTY_DETAIL"),

  PROPERTY_SEARCH("PROPERTY_SEARCH"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  /**
   * The raw type used for serialization.
   */
  public val rawValue: String

  init {
    this.rawValue = `rawValue`
  }

  /**
   * safeValueOf compares raw values exactly and case-sensitively, so "car_search" yields
   * UNKNOWN__; unlike valueOf it never throws.
   */
  public companion object {
    /**
     * Lists only the ten known raw values and leaves out UNKNOWN__; keep this list, the constants
     * and knownEntries in step when adding a value.
     */
    public val type: CompiledEnumType = CompiledEnumType(
      name = "HistoryType",
      values = listOf(
        "ACTIVITY_DETAIL", "ACTIVITY_SEARCH", "CAR_DETAIL", "CAR_SEARCH", "CRUISE_SEARCH",
          "FLIGHT_DETAIL", "FLIGHT_SEARCH", "PACKAGE_SEARCH", "PROPERTY_DETAIL", "PROPERTY_SEARCH"
          ),
    )

    /**
     * All values except [UNKNOWN__].
     */
    public val knownEntries: List<HistoryType>
      get() = listOf(
        ACTIVITY_DETAIL, ACTIVITY_SEARCH, CAR_DETAIL, CAR_SEARCH, CRUISE_SEARCH,
          FLIGHT_DETAIL, FLIGHT_SEARCH, PACKAGE_SEARCH, PROPERTY_DETAIL, PROPERTY_SEARCH
          )

    /**
     * Safely get a [HistoryType] by its raw value.
     * If the input is not a known value, will return [UNKNOWN__].
     */
    public fun safeValueOf(`rawValue`: String): HistoryType = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Each call copies knownEntries into a new array.
     */
    @Deprecated("Use knownEntries instead")
    public fun knownValues(): kotlin.Array<HistoryType> = knownEntries.toTypedArray()
  }
}
