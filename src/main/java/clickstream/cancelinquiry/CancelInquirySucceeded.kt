package clickstream.cancelinquiry

import com.google.gson.annotations.SerializedName as c_2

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
