package e42

/**
 * The query ([modelQuery]) that draws a template component, and the component's [identifier].
 */
data class QueryTemplate(val modelQuery: String, val identifier: String) {
    companion object {
        fun of(modelQuery: String, identifier: String): QueryTemplate = QueryTemplate(modelQuery, identifier)
    }
}
