package app.checkout.container

import app.content.EventName
import app.graphql.Response

class CheckoutResultCollector(
    private val vm: CheckoutViewModel,
    private val eventVal: EventName,
    private val keyVal: String,
    private val lobVal: String
) : suspend (Response<String>) -> Unit {
    override suspend fun invoke(value: Response<String>) {
        // Loading responses are dropped. Success and error both publish, sending keyVal as pageId
        // and lobVal as templateCode.
        if (value !is Response.LoadingResponse) {
            vm.publishInteractionAccessor(
                response = value,
                event = eventVal,
                pageId = keyVal,
                templateCode = lobVal
            )
        }
    }
}
