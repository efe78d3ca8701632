package com.ixrezo.bookings.data.template

import kotlinx.serialization.Serializable

/**
 * One component of a server-driven page template: its [type] (the block that draws it), its string
 * settings ([config]) and the components laid out inside it ([children]).
 */
@Serializable
data class TemplateComponent(
    val type: String,
    val config: Map<String, String> = emptyMap(),
    val children: List<TemplateComponent>? = null,
)
