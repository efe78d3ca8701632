package fragment

/**
 * The fragment fenmeNexPagesFragment of a direct feedback prompt: its pages, each by id with its
 * title. The pages' elements, footers and commands are in the document but not read here: no caller
 * reads them.
 */
data class DirectFeedbackPagesFragment(val pages: List<Page>) {
    data class Page(val __typename: String, val id: String, val title: String?)

    companion object {
        fun from(map: Map<String, Any?>): DirectFeedbackPagesFragment = with(app.graphql.ResponseMaps) {
            DirectFeedbackPagesFragment(map.list("pages").map { Page(it.string("__typename"), it.string("id"), it.stringOrNull("title")) })
        }
    }
}
