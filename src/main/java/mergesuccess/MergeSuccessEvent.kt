package mergesuccess

import com.eg.clickstream.Event
import com.google.gson.annotations.SerializedName

/**
 * The account merge's "account_merge.succeeded" clickstream event.
 */
data class MergeSuccessEvent(@SerializedName("event") val event: MergeSuccessEventData) : Event
