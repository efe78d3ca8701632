/*
 * Gson-serialized clickstream event that pairs an Event with an Experience under the "event" and
 * "experience" keys.
 */
package clickstream.cancelinquiry

import com.google.gson.annotations.SerializedName

data class CancelInquirySucceeded(
  @SerializedName("event")
  var event: Event,
  @SerializedName("experience")
  var experience: Experience,
) : com.eg.clickstream.schema_v5.Event {
  companion object
}
