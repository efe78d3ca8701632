package descriptors

/**
 * Names a module of a page: its [type] (which component draws it) and its [id] on the page.
 */
data class ComponentDescriptor(
    val type: String,
    val id: String,
) {
    companion object {
        fun of(type: String, id: String): ComponentDescriptor = ComponentDescriptor(type, id)
    }
}
