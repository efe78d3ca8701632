/*
 * Carries an optional product line, which Gson leaves out by default when it is null.
 */
package clickstream2

import com.google.gson.annotations.SerializedName

data class SearchForm(
	@SerializedName("product_line")
	private var productLine: String? = null,
) {
	companion object
}
