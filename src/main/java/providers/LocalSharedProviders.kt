package providers

import app.providers.SharedProviders

/**
 * The shared UI's tracking provider under the name the sponsored views read it by
 * (`LocalSharedProviders.current.tracking`); it is SharedProviders' local.
 */
val LocalSharedProviders = SharedProviders.trackingProvider
