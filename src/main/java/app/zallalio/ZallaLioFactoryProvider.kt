/*
 * Exposes ZallaLioComponentFactory through a getter, so every read returns the same singleton
 * instance.
 */
package app.zallalio

import app.module.template.ComponentFactory

class ZallaLioFactoryProvider {
    val componentFactory: ComponentFactory
        get() = ZallaLioComponentFactory
}
