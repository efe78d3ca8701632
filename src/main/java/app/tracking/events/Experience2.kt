package app.tracking.events

import com.google.gson.annotations.SerializedName

/**
 * Information about the experience for the event.
 */
data class Experience2(
        @SerializedName("page_name")
        private var pageName: String) {

    /**
     * Replaces the generated toString, and the label is "Experience" rather than the class name.
     */
    override fun toString() =
            "Experience(pageName=$pageName)"

    companion object {

        /**
         * Create builder.
         */
        @JvmStatic
        fun builder(pageName: String) = Builder(pageName)
    }

    /**
     * pageName has no default here or in the constructor, so every instance needs an explicit page
     * name.
     */
    class Builder(var pageName: String) {

        /**
         * Build an instance.
         */
        fun build() = Experience2(
                pageName = pageName)
    }
}
