package mergefailure

import com.eg.clickstream.Event
import com.google.gson.annotations.SerializedName

/**
 * The account merge's "account_merge.failed" clickstream event.
 */
data class MergeFailureEvent(@SerializedName("event") val event: MergeFailureEventData) : Event
