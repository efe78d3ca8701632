/*
 * Dagger module that contributes the PackageUDPCustomerNotificationTemplateBlock object to the
 * multibound TemplateBlock set for any code injecting that set.
 */
package com.ixrezo.packages.udp.features.container.core

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import templates.TemplateBlock

@Module
class PackageUDPCustomerNotificationTemplateBlockTemplateComponentModule {

    @IntoSet
    @Provides
    fun providePackageUDPCustomerNotificationTemplateBlock(): TemplateBlock {
        return PackageUDPCustomerNotificationTemplateBlock
    }
}
