package locals

import app.providers.SharedProviders

/** The shared UI's signal bus, under the name the inbox's screens read it by. */
val LocalSignalProvider = SharedProviders.signalProvider
