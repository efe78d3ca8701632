package app.checkout.signal

/**
 * Failure raised when a module fails to load.
 */
internal data class ModuleLoadFailed(
    val moduleName: String,
) : ModuleFlowFailure(
    "ModuleLoadFailed",
    BookingStage.PAGE_LOAD,
    moduleName,
)
