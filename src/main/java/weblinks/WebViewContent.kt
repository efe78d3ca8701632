package weblinks

/** What a link opens in the in-app web view: the [resource] it loads. */
data class WebViewContent(val resource: WebResource) {
    companion object {
        fun of(resource: WebResource): WebViewContent = WebViewContent(resource)
    }
}
