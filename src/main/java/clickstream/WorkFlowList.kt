/*
 * Wraps an optional array of workflow items under its own key.
 */
package clickstream

import com.google.gson.annotations.SerializedName

data class WorkFlowList(
    @SerializedName("work_flow_list")
    var workFlowList: Array<WorkFlowListItem>? = null,
) {
    companion object
}
