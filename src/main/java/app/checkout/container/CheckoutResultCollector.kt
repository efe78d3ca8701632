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
        // Loading responses are dropped. Success and error both are logged, with keyVal as the
        // error token and lobVal as the order id.
        if (value !is Response.LoadingResponse) {
            vm.logPublishInteractionResult(
                result = value,
                eventName = eventVal,
                errorToken = keyVal,
                orderId = lobVal
            )
        }
    }
}
