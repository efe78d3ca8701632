package com.eg.clickstream.schema_v4.map_content_presented_v2_3_0

import com.google.gson.annotations.SerializedName

/**
 * Information about the experience in which the event occurred
 */
data class Experience(
    /**
     * The product specific name of the screen where the event occurred
     */
    @SerializedName(value = "page_name")
    var pageName: String,
    /**
     * The detailed name of the screen where the event occurred
     */
    @SerializedName(value = "page_name_detailed")
    var pageNameDetailed: String? = null
) {
    /** Builder for the Experience class. */
    class Builder(pageName: String) {

        /**
         * The product specific name of the screen where the event occurred
         */
        private var pageName: String = pageName

        /**
         *
         * @param pageName The product specific name of the screen where the event occurred
         * @return
         */
        fun pageName(pageName: String) = apply { this.pageName = pageName }

        /**
         * The detailed name of the screen where the event occurred
         */
        private var pageNameDetailed: String? = null

        /**
         *
         * @param pageNameDetailed The detailed name of the screen where the event occurred
         * @return
         */
        fun pageNameDetailed(pageNameDetailed: String?) =
            apply { this.pageNameDetailed = pageNameDetailed }

        /** Builds a Experience object. */
        fun build(): Experience = Experience(
            pageName = pageName,
            pageNameDetailed = pageNameDetailed
        )
    }

    /**
     * pageName is taken up front because it is the only non-null constructor parameter without a
     * default, so every built Experience has one; pageNameDetailed stays null unless set. build()
     * makes a new object on each call, so one builder can produce several Experience values.
     */
    companion object {
        /** Returns builder for the Experience class. */
        @JvmStatic
        fun builder(pageName: String): Builder = Builder(pageName)
    }
}
