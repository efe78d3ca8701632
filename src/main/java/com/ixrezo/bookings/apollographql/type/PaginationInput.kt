package com.ixrezo.bookings.apollographql.type

import optionals.AttachRecInputMapper

/**
 * Both fields default to Absent, so PaginationInput() leaves size and startingIndex unset.
 */
data class PaginationInput (
  val size: AttachRecInputMapper<Int?> = AttachRecInputMapper.Absent,
  val startingIndex: AttachRecInputMapper<Int?> = AttachRecInputMapper.Absent
)
