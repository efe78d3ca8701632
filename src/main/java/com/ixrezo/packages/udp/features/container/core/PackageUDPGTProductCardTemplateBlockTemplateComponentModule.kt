/*
 * Dagger module that adds the PackageUDPGTProductCardTemplateBlock object to the multibound
 * TemplateBlock set for code injecting that set.
 */
package com.ixrezo.packages.udp.features.container.core

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import templates.TemplateBlock

@Module
class PackageUDPGTProductCardTemplateBlockTemplateComponentModule {

    @IntoSet
    @Provides
    fun providePackageUDPGTProductCardTemplateBlock(): TemplateBlock {
        return PackageUDPGTProductCardTemplateBlock
    }
}
