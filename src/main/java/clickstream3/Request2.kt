/*
 * Holds an optional request URL for Gson serialization, with equality based on that URL alone.
 */
package clickstream3

import com.google.gson.annotations.SerializedName

class Request(
    @SerializedName("request_url")
    private val requestUrl: String? = null
) {
    /**
     * An empty companion lets extension functions be declared on Request itself.
     */
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Request) return false

        val that = other
        if (requestUrl != that.requestUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // A null URL hashes to 0, which fits equals treating two null URLs as equal.
        return requestUrl?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Request(requestUrl=$requestUrl)"
    }
}
