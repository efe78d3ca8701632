package com.ixrezo.flights.searchresults.template

import com.eg.android.core.template.models.TemplateComponent

/**
 * Decides whether a component of the flight search results template is shown.
 */
fun interface TemplateFilter {
    fun isShown(component: TemplateComponent): Boolean
}
