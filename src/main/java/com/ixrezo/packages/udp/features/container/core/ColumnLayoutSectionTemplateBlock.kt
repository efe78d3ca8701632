/*
 * Maps any template component to a "ColumnLayoutSection" descriptor keyed by the component's
 * metadata id, or an empty string when metadata or id is null.
 */
package com.ixrezo.packages.udp.features.container.core

import com.eg.android.core.template.models.TemplateComponent
import descriptors.ComponentDescriptor
import templates.TemplateBlock

object ColumnLayoutSectionTemplateBlock : TemplateBlock {

    override fun create(templateComponent: TemplateComponent): ComponentDescriptor {
        return ComponentDescriptor.of("ColumnLayoutSection", templateComponent.metadata?.id ?: "")
    }
}
