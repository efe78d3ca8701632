/*
 * Hands out the singleton customer notification composer as a ComposableComponent of any content
 * type.
 */
package com.ixrezo.packages.udp.features.customerNotification.ui

import composables.ComposableComponent

class PackageUDPCustomerNotificationComponentProvideModule {
    fun providePackageUDPCustomerNotificationComponentComposer(): ComposableComponent<*> {
        return PackageUDPCustomerNotificationComponentComposer
    }
}
