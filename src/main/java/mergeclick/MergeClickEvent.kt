package mergeclick

import com.eg.clickstream.Event
import com.google.gson.annotations.SerializedName

/**
 * The account merge's "account_merge_button.selected" clickstream event.
 */
data class MergeClickEvent(@SerializedName("event") val event: MergeClickEventData) : Event
