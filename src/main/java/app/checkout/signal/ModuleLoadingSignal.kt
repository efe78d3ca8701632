package app.checkout.signal

/**
 * A module has started loading; its topic is the module's name.
 */
class ModuleLoadingSignal(
    val moduleName: String,
) : TopicPayloadSignal(moduleName, null)
