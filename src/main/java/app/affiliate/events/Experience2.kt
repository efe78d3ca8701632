/*
 * Wraps the single page_name value that Gson writes inside the event's experience object. Its
 * Builder requires the name up front because no default exists. equals and hashCode depend only on
 * pageName, so two instances with the same page compare equal.
 */
package app.affiliate.events

import com.google.gson.annotations.SerializedName

class Experience2(
    @SerializedName("page_name")
    private var pageName: String,
) {

    class Builder(
        var pageName: String,
    ) {
        fun build(): Experience2 = Experience2(
            pageName = pageName,
        )
    }

    companion object {
        @JvmStatic
        fun newBuilder(pageName: String): Builder {
            return Builder(pageName)
        }
    }


    override fun equals(other: Any?): Boolean {
        when {
            this === other -> {
            }
            other !is Experience2 -> {
                return false
            }
            else -> {
                if (pageName != other.pageName)
                    return false
            }
        }

        return true
    }


    override fun hashCode(): Int {
        return pageName.hashCode()
    }


    override fun toString(): String {
        return "Experience(pageName=$pageName)"
    }
}
