/*
 * Pairs check-in and check-out dates; nothing here checks their order.
 */
package com.ixrezo.bookings.apollographql.type

import app.content.DateInput

data class PropertyDateRangeInput(
  val checkInDate: DateInput,
  val checkOutDate: DateInput
)
