package clickstream.cancelinquiry

import hz4.c_2

/**
 * Both parts are required and have no defaults or builder.
 */
data class CancelInquirySucceeded(
  @c_2("event")
  var event: Event,
  @c_2("experience")
  var experience: Experience,
) : com.eg.clickstream.schema_v5.Event {
  companion object
}
