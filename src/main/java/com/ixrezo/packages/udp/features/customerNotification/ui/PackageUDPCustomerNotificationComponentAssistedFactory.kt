/*
 * Declares the assisted factory contract that builds the customer notification component and
 * returns it as a generic Component.
 */
package com.ixrezo.packages.udp.features.customerNotification.ui

import components.Component
import factories.AssistedFactory
import factories.AssistedParams
import factories.DataSourceFactory

interface PackageUDPCustomerNotificationComponentAssistedFactory : AssistedFactory {
    override fun create(
        assistedParams: AssistedParams?,
        dataSourceFactory: DataSourceFactory
    ): Component
}
