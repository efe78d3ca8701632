package app.checkout.signal

/**
 * Signal for failures that originate from the server.
 */
data class ServerSideErrorSignal(
    val moduleName: String
) : ModuleFlowFailure(
        reason = "ServerSideError",
        flow = BookingStage.PAGE_LOAD,
        errorModule = moduleName,
    )
