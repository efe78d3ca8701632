/*
 * Pagination input whose two fields default to Absent, so any field left unset is omitted from the
 * request.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.Optional as AttachRecInputMapper

data class PaginationInput (
  val size: AttachRecInputMapper<Int?> = AttachRecInputMapper.Absent,
  val startingIndex: AttachRecInputMapper<Int?> = AttachRecInputMapper.Absent
)
