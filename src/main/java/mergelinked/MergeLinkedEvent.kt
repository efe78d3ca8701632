package mergelinked

import com.eg.clickstream.Event
import com.google.gson.annotations.SerializedName

/**
 * The account merge's "account_merge.linked" clickstream event.
 */
data class MergeLinkedEvent(@SerializedName("event") val event: MergeLinkedEventData) : Event
