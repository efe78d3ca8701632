/*
 * Renders the guest choice v2 section of the product details page through
 * ProductTemplateComponentWrapper, which is given both a web-view content lambda and a native
 * content lambda. Both lambdas share one remembered nullable Boolean that records whether guest
 * choice data is available, and one remembered review dialog launcher. Child content reports
 * availability through onGuestChoiceDataChanged, and each composition then publishes a
 * GuestChoiceV2Signal on the event bus when that value matches the case chosen by
 * choreographyConfig. Whether the component is enabled depends on two experiment checks in the
 * companion extension.
 */
package com.ixrezo.productdetails.presentation.components

import androidx.compose.foundation.layout.d1_2
import androidx.compose.foundation.layout.r1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.q2_2
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.productdetails.data.UniversalDetailsInputState
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.productdetails.data.productIdentifierInput
import com.ixrezo.productdetails.data.propertySearchCriteriaInput
import com.ixrezo.productdetails.presentation.ProductDetailsAction
import com.ixrezo.productdetails.presentation.pdpContainerComponentHorizontalPadding
import com.ixrezo.productdetails.presentation.pdpContainerComponentTopPadding
import com.ixrezo.productdetails.template.ProductDetailsComponent
import com.ixrezo.productdetails.template.ProductDetailsComponentId
import com.ixrezo.productdetails.template.view.ProductTemplateComponentWrapper
import ia3.i0_2
import ia3.q_2
import ln2.r_2
import n0.d3_2
import n0.s2_2
import nm1.d_2
import pn2.c0_2
import qo.a_2
import so.m4_2

/**
 * The evaluator is queried on every isEnabled read, so the component's enablement follows the
 * evaluator's current answers rather than a cached value.
 */
class GuestChoiceV2Component (private val tnLEvaluator: TnLEvaluator) : ProductDetailsComponent() {
    override val identifier: ProductDetailsComponentId
        get() = ProductDetailsComponentId.GUEST_CHOICE_V2

    @Composable
    override fun ComponentView(
        modifier: Modifier,
        detailsState: d3_2<UniversalDetailsState>,
        detailsParamState: d3_2<UniversalDetailsInputState>,
        choreographyConfig: d_2,
        onAction: (ProductDetailsAction) -> Unit,
    ) {
        val contextInput = i0_2.K()
        val productId = detailsParamState.value.detailParams.id
        val criteriaInput = detailsParamState.value.propertySearchCriteriaInput.a()
        // Starts as null, meaning availability is not yet known, so neither signal branch below
        // fires until a child reports true or false. It is remembered, so a reported value
        // survives recomposition.
        val guestChoiceDataAvailableState = remember { s2_2.k<Boolean?>(null) }
        // Remembered without keys, so the same scope is handed to the wrapper on every
        // recomposition.
        val scope = remember { na.b_2.c(m4_2.a, true) }

        // Built once per composition and reused by both content lambdas, so web-view and native
        // content get the same padding and tag.
        val componentModifier = q2_2.a(
            r1_2.h(modifier)
                .pdpContainerComponentTopPadding()
                .pdpContainerComponentHorizontalPadding(),
            "GuestChoiceV2",
        )

        // Remembered with contextInput, productId, criteriaInput and onAction as keys, so it is
        // rebuilt when any of them changes. It renders nothing while criteriaInput is null.
        val reviewDialogLauncher: @Composable () -> Unit = remember(contextInput, productId, criteriaInput, onAction) {
            @Composable {
                criteriaInput?.let { searchCriteria ->
                    c0_2.c(
                        contextInput,
                        productId,
                        searchCriteria,
                        d1_2.m(Modifier, com.renvarix.egds.tokens.c_2.a.u5()),
                        { link -> onAction(ProductDetailsAction.NavigateToLink(link)) },
                    )
                }
            }
        }
        // Whichever content lambda the wrapper renders writes to the same availability state and
        // uses the same launcher, so the signal logic below works the same for both paths.
        ProductTemplateComponentWrapper(
            templateConfig = templateConfig,
            templateTransforms = uo.a_2.a.a(),
            coroutineScope = scope,
            choreographyConfig = choreographyConfig,
            rafContentMapper = { rafContentState ->
                a_2.b_2(a_2.c_2("RandomAccessOne", rafContentState))
            },
            testTag = identifier.identifier,
            webviewContent = { rafResult ->
                val componentWritesTogetherContentModifier = componentModifier
                r_2.h(
                    modifier = componentWritesTogetherContentModifier,
                    randomAccessOneResult = rafResult,
                    guestChoiceDataAvailable = guestChoiceDataAvailableState.value,
                    onGuestChoiceDataChanged = { guestChoiceDataAvailableState.value = it },
                    reviewDialogLauncher = reviewDialogLauncher,
                )
            },
            nativeComponent = {
                val componentWritesTogetherContentModifier = componentModifier

                r_2.g(
                    modifier = componentWritesTogetherContentModifier,
                    productIdentifierInput = detailsParamState.value.productIdentifierInput,
                    guestChoiceDataAvailable = guestChoiceDataAvailableState.value,
                    onGuestChoiceDataChanged = { guestChoiceDataAvailableState.value = it },
                    choreographyConfig = choreographyConfig,
                    identifier = identifier.identifier,
                    reviewDialogLauncher = reviewDialogLauncher,
                )
            },
            onAction = onAction,
        )

        // signal the choreography depending on the guest choice data availability
        val eventBus = q_2.L().current
        // Publishes only for a definite value. When b() is true, the signal goes out once data is
        // reported available. When it is false, the signal goes out once data is reported
        // unavailable. For example, with b() false and a child reporting false, the signal is
        // published, while null publishes nothing in either case. Because this runs during
        // composition, it publishes again on every recomposition where the condition still holds.
        if (choreographyConfig.b()) {
            if (guestChoiceDataAvailableState.value == true) {
                eventBus.publish(GuestChoiceV2Signal())
            }
        } else {
            if (guestChoiceDataAvailableState.value == false) {
                eventBus.publish(GuestChoiceV2Signal())
            }
        }
    }

    override val isEnabled: Boolean
        get() = tnLEvaluator.isGCv2Enabled()

    companion object {
        // Both checks must pass. Variant one of PDP_GUEST_CHOICE_V2 combined with a non-control
        // TOP_OF_PDP_REDESIGN gives false.
        fun TnLEvaluator.isGCv2Enabled(): Boolean {
            return isVariantOne(TnLMVTValue.PDP_GUEST_CHOICE_V2) &&
                isControl(TnLMVTValue.TOP_OF_PDP_REDESIGN)
        }
    }

    /**
     * Topic and payload are both Unit, so every instance carries identical data and only the
     * signal's type tells it apart.
     */
    class GuestChoiceV2Signal : zl0.c_2<Unit, Unit> {
        override val topic: Unit = Unit
        override val payload: Unit = topic
    }
}
