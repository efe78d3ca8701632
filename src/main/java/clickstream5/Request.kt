/*
 * Wraps the optional request URL, which Gson writes as request_url.
 */
package clickstream5

import com.google.gson.annotations.SerializedName

data class Request(
    @SerializedName("request_url") var requestUrl: String? = null
) {
    companion object
}
