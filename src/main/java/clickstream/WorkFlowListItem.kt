/*
 * One workflow entry: intent, order line id and product line, each optional and null by default.
 */
package clickstream

import com.google.gson.annotations.SerializedName

data class WorkFlowListItem(
    @SerializedName("intent")
    var intent: String? = null,

    @SerializedName("order_line_id")
    var orderLineId: String? = null,

    @SerializedName("product_line")
    var productLine: String? = null,
) {
    companion object
}
