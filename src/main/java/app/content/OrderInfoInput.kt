/*
 * Input pairing a required orderId with an AttachRecInputMapper-wrapped orderLine string.
 */
package app.content

import optionals.AttachRecInputMapper

data class OrderInfoInput(
  val orderId: String,
  val orderLine: AttachRecInputMapper<String>
)
