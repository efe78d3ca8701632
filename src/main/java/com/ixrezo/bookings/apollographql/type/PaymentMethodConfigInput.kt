/*
 * Bundles per-provider payment settings into one GraphQL input object, with a nested input each
 * for Adyen, KCP and PayPal. Every field defaults to Absent and is omitted unless it is wrapped as
 * Present, and Present(null) sends an explicit null.
 */
package com.ixrezo.bookings.apollographql.type

import app.content.KCPPaymentConfigInput
import com.apollographql.apollo3.api.Optional as AttachRecInputMapper

data class PaymentMethodConfigInput (
  val adyenConfiguration: AttachRecInputMapper<AdyenPaymentConfigInput?> = AttachRecInputMapper.Absent,
  val kcpPaymentConfig: AttachRecInputMapper<KCPPaymentConfigInput?> = AttachRecInputMapper.Absent,
  val paymentMethod: AttachRecInputMapper<String?> = AttachRecInputMapper.Absent,
  val paymentSubMethod: AttachRecInputMapper<String?> = AttachRecInputMapper.Absent,
  val paypalConfiguration: AttachRecInputMapper<PaypalPaymentConfigInput?> = AttachRecInputMapper.Absent
)
