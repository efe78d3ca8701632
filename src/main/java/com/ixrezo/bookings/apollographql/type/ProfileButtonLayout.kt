/*
 * Maps the ProfileButtonLayout GraphQL enum to INLINE and STACKED, with UNKNOWN__ as the fallback
 * for any unlisted raw string.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.EnumType as DefaultComposables

enum class ProfileButtonLayout(val rawValue: String) {
  INLINE("INLINE"),
  STACKED("STACKED"),
  UNKNOWN__("UNKNOWN__");

  companion object{
    /**
     * The schema list holds only INLINE and STACKED, and knownEntries likewise leaves out
     * UNKNOWN__.
     */
    val type: DefaultComposables = DefaultComposables(
      "ProfileButtonLayout",
      listOf(
        "INLINE",
        "STACKED"
      )
    )

    // All values except UNKNOWN__
    val knownEntries: List<ProfileButtonLayout>
      get() = listOf(
        INLINE,
        STACKED
      )

    @Deprecated("Use knownEntries instead")
    fun knownValues(): Array<ProfileButtonLayout> = knownEntries.toTypedArray()

    /**
     * Searches every entry, so "STACKED" gives STACKED and an unlisted string such as "GRID" gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ProfileButtonLayout = ProfileButtonLayout.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
