/*
 * Holds the page context of a map-initiated record: a required page name and an optional detailed
 * name. Gson serializes them under snake_case keys, and the Builder assembles them.
 */
package com.eg.clickstream.schema_v4.map_initiated_v2_1_0

import com.google.gson.annotations.SerializedName

data class Experience(
	@SerializedName("page_name")
	var pageName: String,

	@SerializedName("page_name_detailed")
	var pageNameDetailed: String? = null
) {
	companion object {
		@JvmStatic
		fun builder(pageName: String): Builder = Builder(pageName)
	}

	class Builder(pageName: String) {
		private var pageName: String = pageName
		private var pageNameDetailed: String? = null

		fun pageName(pageName: String) = apply { this.pageName = pageName }
		fun pageNameDetailed(pageNameDetailed: String?) =
			apply { this.pageNameDetailed = pageNameDetailed }

		/**
		 * pageNameDetailed stays null unless its setter is called.
		 */
		fun build() = Experience(pageName, pageNameDetailed)

	}

}
