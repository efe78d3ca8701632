package weblinks

/** A page that a web view loads, by its [url]. */
data class WebResource(val url: String)
