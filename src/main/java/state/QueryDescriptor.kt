package state

/**
 * Names a template component's query ([queryName], the store's type) and the component it is for
 * ([uid]).
 */
data class QueryDescriptor(val queryName: String, val uid: String) {
    companion object {
        fun of(queryName: String, uid: String): QueryDescriptor = QueryDescriptor(queryName, uid)
    }
}
