package com.eg.android.core.template.models

/**
 * A page template as the template service gives it: its components, in page order.
 */
data class TemplateResponse(val components: List<TemplateComponent>)
