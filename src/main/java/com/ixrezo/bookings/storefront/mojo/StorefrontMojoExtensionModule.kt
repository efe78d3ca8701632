/*
 * Declares abstract bindings that expose the overlap and checkout button adapters as MojoExtension
 * instances.
 */
package com.ixrezo.bookings.storefront.mojo

import fe4.MojoExtension

abstract class StorefrontMojoExtensionModule {
    abstract fun bindOverlapExtension(
        impl: OverlapExtensionAdapter,
    ): MojoExtension

    abstract fun bindCheckoutButtonExtension(
        impl: CheckoutButtonExtensionAdapter,
    ): MojoExtension
}
