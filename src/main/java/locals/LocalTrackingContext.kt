package locals

import app.providers.SharedProviders

/** The shared UI's tracking provider: the context that the inbox's action tracker sends through. */
val LocalTrackingContext = SharedProviders.trackingProvider
