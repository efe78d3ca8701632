/*
 * Dagger module that contributes the PackageUDPOneKeyTemplateBlock object to the multibound
 * TemplateBlock set for injecting code.
 */
package com.ixrezo.packages.udp.features.container.core

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import templates.TemplateBlock

@Module
class PackageUDPOneKeyTemplateBlockTemplateComponentModule {

    @IntoSet
    @Provides
    fun providePackageUDPOneKeyTemplateBlock(): TemplateBlock {
        return PackageUDPOneKeyTemplateBlock
    }
}
