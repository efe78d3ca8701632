/*
 * Renders a row section. It reads the component tree from QueryConfig parameters and gives each
 * child a weighted share of the row width.
 */
@file:JvmName("RowLayoutSectionKt")

package com.ixrezo.packages.udp.shared.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.ModuleState
import model.UiEvent
import params.SectionParams
import flow.InboundFlow
import template.QueryConfig
import template.TemplateComponentRenderer

@Composable
fun RowLayoutSectionView(
    state: ModuleState,
    inboundFlow: InboundFlow<UiEvent>,
    sectionParams: SectionParams?
) {
    // When the params are null or are not a QueryConfig, nothing is rendered.
    val queryConfig = sectionParams as? QueryConfig ?: return

    Row(modifier = Modifier) {
        val children = queryConfig.component().children
        // A missing, non-numeric, zero or negative weight becomes 1f. For example, two children
        // with weights 2 and missing get two thirds and one third of the width.
        children.forEach { nestedComponent ->
            val weight = (nestedComponent.config?.get("weight") as? Number)
                ?.toFloat()
                ?.takeIf { it > 0f }
                ?: 1f
            Box(modifier = Modifier.weight(weight)) {
                TemplateComponentRenderer.render(nestedComponent)
            }
        }
    }
}
