package clickstream5

import json.SerializedName

/**
 * requestUrl defaults to null, so Request() is valid with no URL.
 */
data class Request(
    @SerializedName("request_url") var requestUrl: String? = null
) {
    companion object
}
