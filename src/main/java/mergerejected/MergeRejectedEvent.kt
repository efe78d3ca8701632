package mergerejected

import com.eg.clickstream.Event
import com.google.gson.annotations.SerializedName

/**
 * The account merge's "account_merge.rejected" clickstream event.
 */
data class MergeRejectedEvent(@SerializedName("event") val event: MergeRejectedEventData) : Event
