/*
 * Carries the page name, which Gson serializes under the key page_name.
 */
package clickstream2

import com.google.gson.annotations.SerializedName

data class Experience(
	@SerializedName("page_name")
	private var pageName: String,
) {
	companion object
}
