/*
 * Builds an AncillaryRequest from a ModuleLevel input plus the provider's context input, asks the
 * GraphQlStore for its response flow, and maps each CardModel response to a DataResult response.
 * execute makes a holder created with a loading response, launches collection of the store flow in
 * the caller's coroutine context, and returns the holder without waiting. The private collector
 * then pushes each mapped value into that same holder as it arrives, so the holder is the only
 * state shared between execute and the collector.
 */
package app.analytics.usecase

import app.content.OptionsInput
import app.content.PickUpInput
import app.content.RequestInput
import app.content.SearchDetailsInput
import app.graphql.GraphQlStore
import app.graphql.Response
import app.viewmodel.ResultMapper
import interaction.DataResult
import interaction.ModuleLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import optionals.ValueHolder
import provider.ContextInputProvider
import query.AncillaryRequest
import registry.Flow
import registry.FlowCollector
import registry.MapSource
import registry.MapSourceHolder
import registry.asResultFlow
import registry.getMap

class InteractionUseCaseImpl(
    private val sharedUIRepo: GraphQlStore,
    private val contextInputProvider: ContextInputProvider,
    private val mapper: ResultMapper<AncillaryRequest.CardModel, DataResult>
) : InteractionUseCase {
    /**
     * Bridges the store flow to the holder: each emitted value is cast to a CardModel response,
     * run through the outer class's mapper, and emitted into resultHolder.
     */
    private class ResultCollector<T>(
        private val resultHolder: MapSourceHolder<Response<DataResult>>,
        private val useCase: InteractionUseCaseImpl
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            mapAndEmit(value as Response<AncillaryRequest.CardModel>)
        }

        private suspend fun mapAndEmit(d: Response<AncillaryRequest.CardModel>) {
            resultHolder.emit(useCase.mapper.mapResult(d))
        }
    }

    override suspend fun execute(input: ModuleLevel): MapSource<out Response<out DataResult>> {
        val resultHolder: MapSourceHolder<Response<DataResult>> = getMap(Response.LoadingResponse(null))
        val contextInput = contextInputProvider.contextInput()
        // Options are passed on only when option or options is a ConfigResult; for example, if
        // both are Defaults the result is Defaults and no OptionsInput is built.
        val configAD: ValueHolder<OptionsInput> = if ((input.option is ValueHolder.ConfigResult<*> || input.options is ValueHolder.ConfigResult<*>)) {
            ValueHolder.ConfigResult(
                OptionsInput(option = input.option,
                    options = input.options))
        }else ValueHolder.Defaults
        // Pick-up key, value and items are always wrapped, unlike the options above.
        val pickUpContext = ValueHolder.wrap(PickUpInput(input.pickUpKey, input.pickUpValue, input.pickUpItems))
        val sd = SearchDetailsInput(ad = configAD, pd = pickUpContext)
        val requestInput = RequestInput(searchDetails = sd, input.details)
        val request = AncillaryRequest(contextInput, requestInput)
        val response: Flow<Response<AncillaryRequest.CardModel>>  = sharedUIRepo.getDataWithDefaults(request)
        // Every response from the store is mapped and emitted into resultHolder, collected in the
        // caller's context so resultHolder is returned at once.
        CoroutineScope(coroutineContext).launch {
            response.asResultFlow().collect(ResultCollector<Response<AncillaryRequest.CardModel>>(resultHolder, this@InteractionUseCaseImpl))
        }
        return resultHolder
    }
}
