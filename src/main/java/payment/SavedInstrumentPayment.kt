/*
 * Pays with a saved card by obtaining a token and then submitting a payment form, reporting
 * progress as a flow of Response<PaymentResult>. payWithSavedInstrument builds the non-PCI data
 * and picks a path. A valid instrument with billing data gets a payment token first; any other
 * input goes to edge tokenization. The saved-token handler may chain into edge tokenization, and
 * both token handlers end in submitWithToken. Nested handlers send their results to the outer flow
 * through the emitResult lambda passed down to them, and inner loading states are dropped.
 */
package payment

import app.checkout.signal.ErrorCode
import app.checkout.signal.TypedPayloadBase
import app.content.BillingRequest
import app.content.PaymentRequest
import app.content.SelectionState
import app.graphql.Response
import com.eg.zenlatro.checkout.common.ApiFailedException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.PaymentDataMapper
import model.PaymentResult
import vallato.CheckoutComponentData
import operations.TokenResponse
import optionals.InputValue
import request.TokenCreateRequest
import usecase.CreateEdgeTokenUseCase
import usecase.CreatePaymentTokenUseCase
import usecase.SubmitPaymentFormUseCase

/**
 * Generic over CardModel input and PaymentResult output through TypedPayloadBase; the use cases
 * and mapper are injected and hold no state between calls.
 */
class SavedInstrumentPayment(
    private val createPaymentTokenUseCase: CreatePaymentTokenUseCase,
    private val createEdgeTokenUseCase: CreateEdgeTokenUseCase,
    private val submitPaymentFormUseCase: SubmitPaymentFormUseCase,
    private val paymentDataMapper: PaymentDataMapper
) : TypedPayloadBase<CardModel, PaymentResult>() {

    override fun payWithSavedInstrument(
        input: CardModel,
        checkoutComponentData: CheckoutComponentData
    ): Flow<Response<PaymentResult>> = flow {

        // A single loading state with null data goes out before any work. Loading responses from
        // the use cases are ignored later, so this is the only one collectors see.
        emit(Response.LoadingResponse(null))

        // Marks exceptions that were thrown out of emit by the collector of this flow, so the
        // catch block can tell them apart from token or payment failures.
        var downstreamFailed = false
        val emitResult: suspend (Response<PaymentResult>) -> Unit = { response ->
            try {
                emit(response)
            } catch (e: Throwable) {
                // Setting the flag before rethrowing lets the outer catch pass the collector's
                // exception through unchanged instead of emitting again into a failed collector.
                downstreamFailed = true
                throw e
            }
        }
        try {

            // A null instrument counts as not default, and brand and code stay null for the
            // mapper.
            val isDefault = input.instrument?.isDefault ?: false
            val brand = input.instrument?.brand
            val code = input.instrument?.billing?.code

            val nonPciData = paymentDataMapper.toNonPciMap(
                isDefault, brand, code, input.fields, input.extras
            )

            val isValidTokenizedRequest = paymentDataMapper.isValid(input.instrument)

            // Instruments with billing data get a payment token first; all others go straight to edge tokenization
            if (isValidTokenizedRequest && input.instrument?.billing != null) {

                val billingRequest = BillingRequest(
                    checkoutAddress = checkoutComponentData.address,
                    billingAddress = input.instrument.billing.address
                )

                // Each token result is handled inside this collect, including any nested
                // tokenization and submission, so the outer flow stays suspended until the whole
                // chain finishes.
                createPaymentTokenUseCase(
                    billingRequest,
                    checkoutComponentData
                ).collect { result ->
                    handleSavedTokenResult(
                        result,
                        input,
                        nonPciData,
                        checkoutComponentData,
                        emitResult
                    )
                }

            } else {

                // Edge tokenization gets the plain non-PCI map plus the card model's own token.
                createEdgeTokenUseCase(
                    TokenCreateRequest(nonPciData, input.token),
                    checkoutComponentData
                ).collect { result ->
                    handleTokenResult(
                        result,
                        input,
                        nonPciData,
                        checkoutComponentData,
                        emitResult
                    )
                }
            }

        } catch (exception: Exception) {
            // A collector failure is rethrown as is. Any other Exception becomes one
            // ErrorResponse, while non-Exception throwables are not caught here.
            if (downstreamFailed) throw exception
            emit(Response.ErrorResponse(null, exception, extensions = emptyMap()))
        }
    }

    private suspend fun handleTokenResult(
        result: Response<String>,
        input: CardModel,
        nonPCIData: Map<String, Any>,
        checkoutComponentData: CheckoutComponentData,
        emitResult: suspend (Response<PaymentResult>) -> Unit
    ) {

        // On success the returned token string is submitted directly. An error is forwarded with
        // null data and empty extensions.
        when (result) {

            is Response.LoadingResponse -> Unit

            is Response.SuccessResponse -> {

                submitWithToken(
                    input,
                    nonPCIData,
                    result.data,
                    checkoutComponentData,
                    emitResult
                )
            }

            is Response.ErrorResponse ->
                emitResult(Response.ErrorResponse(null, result.throwable, extensions = emptyMap()))
        }
    }

    private suspend fun handleSavedTokenResult(
        result: Response<TokenResponse.Success>,
        input: CardModel,
        nonPCIData: Map<String, Any>,
        checkoutComponentData: CheckoutComponentData,
        emitResult: suspend (Response<PaymentResult>) -> Unit
    ) {

        when (result) {

            is Response.LoadingResponse -> Unit

            is Response.SuccessResponse -> {

                val token = result.data.token.value

                // Works on a copy, so adding the token key does not change the map held by the
                // caller.
                val requestBody = nonPCIData.toMutableMap()

                // A blank token, whether empty or whitespace only, ends the chain with a TOKENIZE
                // error and nothing is submitted.
                if (token.isBlank()) {

                    emitResult(
                        Response.ErrorResponse(
                            null,
                            ApiFailedException(
                                message = "Saved Payment token is blank",
                                errorCode = ErrorCode.TOKENIZE
                            ),
                            extensions = emptyMap()
                        )
                    )

                    return
                }

                // The key is added before the edge check, so both the edge request and the direct
                // submission carry the saved token.
                requestBody["instrument_token"] = token

                val isEdge = paymentDataMapper.isEdge(input.instrument)

                // Edge instruments are tokenized a second time, and the token from that step is
                // the one submitted.
                if (isEdge) {

                    createEdgeTokenUseCase(
                        TokenCreateRequest(requestBody, input.token),
                        checkoutComponentData
                    ).collect { tokenResult ->

                        handleTokenResult(
                            tokenResult,
                            input,
                            requestBody,
                            checkoutComponentData,
                            emitResult
                        )
                    }

                    // Without this return, the saved token would also be submitted after the edge
                    // chain.
                    return
                }

                // Non-edge instruments submit the saved token itself.
                submitWithToken(
                    input,
                    requestBody,
                    token,
                    checkoutComponentData,
                    emitResult
                )
            }

            is Response.ErrorResponse ->
                emitResult(Response.ErrorResponse(null, result.throwable, extensions = emptyMap()))
        }
    }

    private suspend fun submitWithToken(
        input: CardModel,
        nonPCIDataMap: Map<String, Any>,
        paymentToken: String,
        checkoutComponentData: CheckoutComponentData,
        emitResult: suspend (Response<PaymentResult>) -> Unit
    ) {

        // True only for the exact value "CHECKED". A missing key reads as null and gives false.
        val saveCard = input.fields["payment_card_checkbox"] == "CHECKED"

        val paymentRequestData = PaymentRequest(
            paymentSelection = paymentDataMapper.toPaymentSelection(
                input.instrument,
                saveCard
            ),
            token = InputValue.of(paymentToken)
        )

        val instrumentCode = input.instrument?.code

        // The mapper merges the selection and token with the non-PCI data, the instrument address,
        // the payment context, the checkout data, the selected-state code and the instrument code.
        val requestBody = paymentDataMapper.toRequestBody(
            paymentRequestData,
            nonPCIDataMap,
            input.instrument?.address,
            input.paymentContext,
            checkoutComponentData,
            SelectionState.STATE_SELECTED.code,
            instrumentCode
        )

        // Each success is wrapped in PaymentResult, and each error is forwarded with only its
        // throwable.
        submitPaymentFormUseCase(
            requestBody,
            checkoutComponentData
        ).collect { paymentResult ->

            when (paymentResult) {

                is Response.LoadingResponse -> Unit

                is Response.ErrorResponse ->
                    emitResult(
                        Response.ErrorResponse(null, paymentResult.throwable, extensions = emptyMap())
                    )

                is Response.SuccessResponse ->
                    emitResult(
                        Response.SuccessResponse(
                            PaymentResult(paymentResult.data),
                            extensions = emptyMap()
                        )
                    )
            }
        }
    }
}
