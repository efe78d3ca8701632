package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.EnumType as CompiledEnumType

public enum class InteractionEventName(`rawValue`: String) {
  BOOK("BOOK"),

  CHECKOUT_CLIENT_SIDE_LOAD_ATTEMPT("CHECKOUT_CLIENT_SIDE_LOAD_ATTEMPT"),

  CHECKOUT_CLIENT_SIDE_LOAD_OUTCOME("CHECKOUT_CLIENT_SIDE_LOAD_OUTCOME"),

  CHECKOUT_PAGE_LOAD("CHECKOUT_PAGE_LOAD"),

  CONFIRMATION_PAGE_LOAD("CONFIRMATION_PAGE_LOAD"),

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
   * safeValueOf matches raw values exactly, so lowercase "book" maps to UNKNOWN__ instead of
   * throwing as valueOf would.
   */
  public companion object {
    /**
     * Only the five known raw values appear here; UNKNOWN__ is left out and must stay in step with
     * knownEntries.
     */
    public val type: CompiledEnumType = CompiledEnumType(
      name = "InteractionEventName",
      values = listOf(
        "BOOK", "CHECKOUT_CLIENT_SIDE_LOAD_ATTEMPT", "CHECKOUT_CLIENT_SIDE_LOAD_OUTCOME",
          "CHECKOUT_PAGE_LOAD", "CONFIRMATION_PAGE_LOAD"
          ),
    )

    /**
     * All values except [UNKNOWN__].
     */
    public val knownEntries: List<InteractionEventName>
      get() = listOf(
        BOOK, CHECKOUT_CLIENT_SIDE_LOAD_ATTEMPT, CHECKOUT_CLIENT_SIDE_LOAD_OUTCOME,
          CHECKOUT_PAGE_LOAD, CONFIRMATION_PAGE_LOAD
          )

    /**
     * Safely get a [InteractionEventName] by its raw value.
     * If the input is not a known value, will return [UNKNOWN__].
     */
    public fun safeValueOf(`rawValue`: String): InteractionEventName = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Each call copies knownEntries into a new array.
     */
    @Deprecated("Use knownEntries instead")
    public fun knownValues(): kotlin.Array<InteractionEventName> = knownEntries.toTypedArray()
  }
}
