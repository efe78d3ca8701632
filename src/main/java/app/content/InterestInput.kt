package app.content

import pc.w0_2

/**
 * Both fields default to w0_2.a_2.b, so callers may pass either, both or neither.
 */
data class InterestInput(
  val desmetId: w0_2<String> = w0_2.a_2.b,
    val name: w0_2<String> = w0_2.a_2.b
)
