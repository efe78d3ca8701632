/*
 * Draws a template section's child components in a column, with an optional gap taken from the
 * template config. Only the section model is read; state and inboundFlow are accepted to match the
 * composer call. Each child is drawn by TemplateComponentView.
 */
@file:JvmName("StickyBottomLayoutSectionKt")

package com.ixrezo.packages.udp.shared.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import model.ModuleState
import model.UiEvent

import section.SectionModel

import registry.InboundFlow

import template.TemplateComponentView
import template.TemplateSectionModel

// ═══════════════════════════════════════════════════════════════
//  STICKY BOTTOM LAYOUT SECTION — View
//
//  Renders children vertically at full width. Provides optional
//  spacing between children from the "spacing" config entry.
//
//  Uses sectionModel (TemplateSectionModel).
// ═══════════════════════════════════════════════════════════════

@Composable
fun StickyBottomLayoutSectionView(
    state: ModuleState,
    inboundFlow: InboundFlow<UiEvent>,
    sectionModel: SectionModel?
) {
    // A null or non-template model draws nothing, because children and config are read from
    // TemplateSectionModel.
    val model = sectionModel as? TemplateSectionModel ?: return
    val children = model.template.children
    // With no children no Column is emitted, so no empty full-width slot is laid out.
    if (children.isEmpty()) return

    val config = model.template.config ?: emptyMap()
    // Any Number is accepted and truncated, e.g. 12.7 gives 12; a missing or non-numeric entry
    // gives 0.
    val spacing = (config["spacing"] as? Number)?.toInt() ?: 0

    // Spacing 8 puts 8 dp between neighbours but none before the first or after the last; 0 or a
    // negative value falls back to Top with no gaps.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = if (spacing > 0) Arrangement.spacedBy(spacing.dp) else Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        children.forEach { child ->
            TemplateComponentView(component = child)
        }
    }
}
