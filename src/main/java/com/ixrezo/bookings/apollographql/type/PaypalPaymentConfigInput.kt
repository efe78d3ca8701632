/*
 * Input with one optional status string, nested as the paypalConfiguration field of
 * PaymentMethodConfigInput.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.Optional as AttachRecInputMapper

data class PaypalPaymentConfigInput (
  val status: AttachRecInputMapper<String?> = AttachRecInputMapper.Absent
)
