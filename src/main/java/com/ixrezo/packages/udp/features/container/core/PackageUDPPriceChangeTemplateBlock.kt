/*
 * Ignores the template component and always returns a descriptor whose two arguments are both the
 * fixed name "PlacardNotificationQuery".
 */
package com.ixrezo.packages.udp.features.container.core

import com.eg.android.core.template.models.TemplateComponent
import descriptors.ComponentDescriptor
import templates.TemplateBlock

object PackageUDPPriceChangeTemplateBlock : TemplateBlock {

    override fun create(templateComponent: TemplateComponent): ComponentDescriptor {
        return ComponentDescriptor.of("PlacardNotificationQuery", "PlacardNotificationQuery")
    }
}
