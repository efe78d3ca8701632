package app.checkout.signal

/**
 * A module has loaded; its topic is the module's name (its feature area).
 */
class ModuleLoadSuccessSignal(
    val featureArea: String,
    override val payload: ModuleLoadSuccessSignalPayload,
) : TopicPayloadSignal(featureArea, payload)
