/*
 * Nests the event header, experience and optional search form under their Gson keys, as one
 * schema_v5 Event payload.
 */
package clickstream2

import com.google.gson.annotations.SerializedName

data class SearchLocationSwappedSelected(
	@SerializedName("event")
	private var event: Event,
	@SerializedName("experience")
	private var experience: Experience,
	@SerializedName("search_form")
	private var searchForm: SearchForm?,
	) : com.eg.clickstream.schema_v5.Event {
	companion object
}
