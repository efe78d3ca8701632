package app.checkout.signal

/**
 * Signal for failures that originate from the server.
 */
data class ServerSideErrorSignal(
    override val moduleName: String
) : ModuleFlowFailure(
        flowName = "ServerSideError",
        failurePhase = BookingStage.PAGE_LOAD,
        moduleName = moduleName,
    )
