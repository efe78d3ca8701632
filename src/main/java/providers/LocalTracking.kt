package providers

import app.providers.SharedProviders

/**
 * The shared UI's tracking provider under the name the components read it by
 * (`LocalTracking.current.tracking`); it is SharedProviders' local.
 */
val LocalTracking = SharedProviders.trackingProvider
