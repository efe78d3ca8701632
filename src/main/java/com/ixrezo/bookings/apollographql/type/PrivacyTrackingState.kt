/*
 * Maps the PrivacyTrackingState GraphQL enum to Kotlin values, with UNKNOWN__ as the fallback for
 * any unlisted raw string.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.EnumType as DefaultComposables

enum class PrivacyTrackingState(val rawValue: String) {
  CAN_NOT_TRACK("CAN_NOT_TRACK"),
  CAN_TRACK("CAN_TRACK"),
  UNKNOWN__("UNKNOWN__");

  companion object{
    /**
     * The schema list names only the two real values, so UNKNOWN__ exists only on the Kotlin side.
     */
    val type: DefaultComposables = DefaultComposables(
      "PrivacyTrackingState",
      listOf(
        "CAN_NOT_TRACK",
        "CAN_TRACK"
      )
    )

    // All values except UNKNOWN__
    val knownEntries: List<PrivacyTrackingState>
      get() = listOf(
        CAN_NOT_TRACK,
        CAN_TRACK
      )

    @Deprecated("Use knownEntries instead")
    fun knownValues(): Array<PrivacyTrackingState> = knownEntries.toTypedArray()

    /**
     * Searches every entry, so "CAN_TRACK" gives CAN_TRACK and an unlisted string such as "MAYBE"
     * gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PrivacyTrackingState = PrivacyTrackingState.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
