package mergeconfirmed

import com.eg.clickstream.Event
import com.google.gson.annotations.SerializedName

/**
 * The account merge's "account_merge.confirmed" clickstream event.
 */
data class MergeConfirmedEvent(@SerializedName("event") val event: MergeConfirmedEventData) : Event
