package com.eg.android.core.template.models

/**
 * What the template says of a component besides its type: its [id].
 */
data class TemplateComponentMetadata(
    val id: String?,
)
