/*
 * Submits a credit card remote validation input by pairing it with the current context input in an
 * InputRequest and passing that to the store's putDataWithDefaults. The returned flow runs
 * upstream on the context from f1_2.b().
 */
package app.rewards.input

import app.content.CreditCardRemoteValidationInput
import app.graphql.GraphQlStore
import app.recommendations.InputRequest
import d75.f1_2
import handler.InputHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import providers.ContextInputProvider

public class SubmitInputHandler(
    private val sharedUIRepo: GraphQlStore,
    private val contextInputProvider: ContextInputProvider,
) : InputHandler {

    override suspend fun submit(input: CreditCardRemoteValidationInput): Flow<*> {
        // The context input is read again on every submit call rather than captured once at
        // construction.
        return sharedUIRepo.putDataWithDefaults(
            InputRequest(
                contextInputProvider.contextInput(),
                input
            )
        ).flowOn(f1_2.b())
    }
}
