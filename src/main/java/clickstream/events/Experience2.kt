/*
 * Holds the page context of a clickstream event: a required page name and an optional detailed
 * name and product line, written by Gson under snake_case keys. Equality and hashing cover all
 * three fields, with a null hashing as 0, and toString labels the value Experience.
 */
package clickstream.events

import com.google.gson.annotations.SerializedName
import clickstream.schema.PageProductLine

public class Experience2(
    @SerializedName("page_name")
    private var pageName: String,

    @SerializedName("page_name_detailed")
    private var pageNameDetailed: String? = null,

    @SerializedName("page_product_line")
    private var pageProductLine: PageProductLine? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Experience2) return false
        if (pageName != other.pageName) return false
        if (pageNameDetailed != other.pageNameDetailed) return false
        if (pageProductLine != other.pageProductLine) return false
        return true
    }

    /**
     * The page name seeds the hash, then each optional field is added after multiplying the
     * running result by 31.
     */
    override fun hashCode(): Int {
        var result = pageName.hashCode()
        result = 31 * result + (pageNameDetailed?.hashCode() ?: 0)
        result = 31 * result + (pageProductLine?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Experience(pageName=$pageName, pageNameDetailed=$pageNameDetailed, pageProductLine=$pageProductLine)"
    }

    public companion object Factory {
    }
}
