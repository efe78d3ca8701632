package app.module.holder

/**
 * Names one module of a page: its [type] and the [id] of the template component it draws.
 */
data class ModuleKey(
    val type: String,
    val id: String,
) {
    companion object {
        fun of(type: String, id: String): ModuleKey = ModuleKey(type, id)
    }
}
