package app.zallalio

import factories.ComponentFactory

class ZallaLioFactoryProvider {
    /**
     * The getter returns the same singleton factory on every access.
     */
    val componentFactory: ComponentFactory
        get() = ZallaLioComponentFactory
}
