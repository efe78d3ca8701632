/*
 * Dagger module that adds the OverlayLayoutSectionTemplateBlock object to the multibound
 * TemplateBlock set, so code injecting that set receives it.
 */
package com.ixrezo.packages.udp.features.container.core

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import templates.TemplateBlock

@Module
class OverlayLayoutSectionTemplateBlockTemplateComponentModule {

    @IntoSet
    @Provides
    fun provideOverlayLayoutSectionTemplateBlock(): TemplateBlock {
        return OverlayLayoutSectionTemplateBlock
    }
}
