package com.eg.android.core.template.models

/**
 * One component of a page template: its [type] (which module draws it), its [metadata] (its id in
 * the template), the components laid out inside it ([children]) and its settings ([config]).
 */
data class TemplateComponent(
    val type: String,
    val metadata: TemplateComponentMetadata? = null,
    val children: List<TemplateComponent>? = null,
    val config: Map<String, Any?>? = null,
)
