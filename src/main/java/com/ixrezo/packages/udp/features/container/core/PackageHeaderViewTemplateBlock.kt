/*
 * Ignores the template component and always returns a descriptor whose two arguments are both the
 * fixed name "PackageUDPHeaderComponent".
 */
package com.ixrezo.packages.udp.features.container.core

import com.eg.android.core.template.models.TemplateComponent
import descriptors.ComponentDescriptor
import templates.TemplateBlock

object PackageHeaderViewTemplateBlock : TemplateBlock {

    override fun create(templateComponent: TemplateComponent): ComponentDescriptor {
        return ComponentDescriptor.of("PackageUDPHeaderComponent", "PackageUDPHeaderComponent")
    }
}
