/*
 * Holds the page name that Gson writes as "page_name". Instances come from the builder returned by
 * create, whose pageName can be changed before build.
 */
package app.itinerary.clickstream

import com.google.gson.annotations.SerializedName

data class Experience(

    @SerializedName("page_name")
    private var pageName: String
) {

    companion object {

        // region Builders
        @JvmStatic
        fun create(pageName: String) = ExperienceBuilder(pageName)

        // endregion
    }

    // region Builders
    class ExperienceBuilder internal constructor(
        var pageName: String
    ) {
        fun build() = Experience(
            pageName = pageName
        )
    }

    // endregion
}
