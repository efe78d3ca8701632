/*
 * Draws each child of a template section in a top-aligned, start-aligned column, with no config
 * read and no spacing. Only the section model is used; state and inboundFlow are accepted to match
 * the composer call.
 */
@file:JvmName("ToolbarLayoutSectionKt")

package com.ixrezo.packages.udp.shared.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import model.ModuleState
import model.UiEvent

import section.SectionModel

import registry.InboundFlow

import template.TemplateComponentView
import template.TemplateSectionModel

// ═══════════════════════════════════════════════════════════════
//  TOOLBAR LAYOUT SECTION — View
//
//  Renders all children in a Column. No extra config.
//
//  Uses sectionModel (TemplateSectionModel) to read its children.
// ═══════════════════════════════════════════════════════════════

@Composable
fun ToolbarLayoutSectionView(
    state: ModuleState,
    inboundFlow: InboundFlow<UiEvent>,
    sectionModel: SectionModel?
) {
    // A null or non-template model renders nothing.
    val model = sectionModel as? TemplateSectionModel ?: return

    // The column is not stretched to full width, so it wraps its widest child; an empty child list
    // still emits an empty column.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        model.template.children.forEach { child ->
            TemplateComponentView(component = child)
        }
    }
}
