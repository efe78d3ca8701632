package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.EnumType as CompiledEnumType

/**
 * Constants are in alphabetical order, so ordinal does not follow size: LARGE is 1 and SMALL is 4.
 */
public enum class IconSize(`rawValue`: String) {
  EXTRA_SMALL("EXTRA_SMALL"),

  LARGE("LARGE"),

  MEDIUM("MEDIUM"),

  MEDIUM_LARGE("MEDIUM_LARGE"),

  SMALL("SMALL"),

  XLARGE("XLARGE"),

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
   * safeValueOf returns UNKNOWN__ for any unlisted raw value, such as "XXLARGE", instead of
   * throwing.
   */
  public companion object {
    /**
     * Known raw values only, without UNKNOWN__.
     */
    public val type: CompiledEnumType = CompiledEnumType(
      name = "IconSize",
      values = listOf(
        "EXTRA_SMALL", "LARGE", "MEDIUM", "MEDIUM_LARGE", "SMALL", "XLARGE"
          ),
    )

    /**
     * All values except [UNKNOWN__].
     */
    public val knownEntries: List<IconSize>
      get() = listOf(
        EXTRA_SMALL, LARGE, MEDIUM, MEDIUM_LARGE, SMALL, XLARGE
          )

    /**
     * Safely get a [IconSize] by its raw value.
     * If the input is not a known value, will return [UNKNOWN__].
     */
    public fun safeValueOf(`rawValue`: String): IconSize = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    @Deprecated("Use knownEntries instead")
    public fun knownValues(): kotlin.Array<IconSize> = knownEntries.toTypedArray()
  }
}
