/*
 * Turns the module's loading, success or failure state into a Response2 held in remembered Compose
 * state, and renders it with LoyaltyBurnModuleComponent. The component also gets checkout session
 * values, two view models resolved under fixed keys, and experiment-driven layout flags. The
 * experiment result picks the spacing token, and a template config flag turns on reduced padding.
 * Two remembered callbacks forward the component's compression and primary toggle changes to the
 * booking form view model's back-to-top and footer visibility setters. The when block runs on
 * every composition and assigns response before the component reads response.value.
 */
package checkout.loyalty.burn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.checkout.signal.LocalBookingFormViewModel
import app.checkout.signal.LocalCheckoutSessionHolder
import app.graphql.Response2
import app.providers.LocalExperimentProvider
import checkout.loyalty.LoyaltyBurnModuleComponent
import checkout.loyalty.LoyaltyBurnViewModel
import com.eg.zenlatro.checkout.common.composable.verticalSpacing
import com.renvarix.egds.tokens.DesignTokens
import androidx.lifecycle.viewmodel.compose.viewModel
import checkout.loyalty.partialburn.LoyaltyPartialBurnViewModel
import modulestate.ContentState
import modulestate.ModuleState
import modulestate.UiEvent
import flows.InboundFlow
import holders.ValueHolder
import experiments.ExperimentKey
import templateview.QueryConfig
import loyaltydata.LoyaltyBurnData
import loyaltyfeatures.isChevronScreenOptimizationEnabled

/**
 * Maps the module [state] to a loyalty burn response and renders it with
 * [LoyaltyBurnModuleComponent].
 */
@Composable
fun LoyaltyBurnModuleComponentV2(
  state: ModuleState<ContentState>,
  inboundFlow: InboundFlow<UiEvent>,
  templateViewArgs: QueryConfig,
  lovm: LoyaltyBurnViewModel =
      viewModel(key = "LOYALTY_BURN_VIEWMODEL_KEY", factory = LoyaltyBurnViewModel.factory()),
  plvm: LoyaltyPartialBurnViewModel =
      viewModel(
          key = "LOYALTY_PARTIAL_BURN_VIEWMODEL_KEY",
          factory = LoyaltyPartialBurnViewModel.factory()),
) {
  // remember keeps one MutableState across recompositions. The LoadingResponse(null) start value
  // is overwritten in the same composition by whichever listed uiState branch below matches.
  val response = remember {
    mutableStateOf<Response2<LoyaltyBurnData>>(Response2.LoadingResponse(null))
  }
  val experimentProvider = LocalExperimentProvider.current
  val isVariant2 =
      experimentProvider.resolveExperimentAndLog(
          ExperimentKey.MASTER_TNL_BATCH_TEST_MODERN_NATIVE.id
      ).isVariant2()
  val enableChevronOptimization = isChevronScreenOptimizationEnabled(experimentProvider)
  // Comparing with == true means a null config, a missing key or any non-true value all count as
  // false.
  val shouldShowCompressedModule =
      templateViewArgs.template().config?.get("shouldShowCompressedModule") == true
  // For example, when isVariant2 is false, defaultSpacing is applied on all sides through
  // verticalSpacing(all = padding) below.
  val padding =
      if (isVariant2) {
        DesignTokens.modernSpacing
      } else {
        DesignTokens.defaultSpacing
      }
  val checkoutSessionViewModel = LocalCheckoutSessionHolder.current
  val bookingFormViewModel = LocalBookingFormViewModel.current
  when (state.uiState) {
    ModuleState.UiStateLoading -> response.value = Response2.LoadingResponse(null)
    ModuleState.UiStateSuccess -> {
      // A null content or a null data field both give null here, which sends Success down the
      // error path.
      val loyaltyBurnData = state.content?.data as LoyaltyBurnData?
      if (loyaltyBurnData != null) {
        response.value = Response2.SuccessResponse(loyaltyBurnData)
      } else {
        // A Success without data is reported as an ErrorResponse with a null payload, so the
        // component does not get an empty success.
        val message = "Loyalty Burn Module ComponentV2 received null data on Success"
        response.value = Response2.ErrorResponse(null, Throwable(message))
      }
    }
    ModuleState.UiStateFailure -> {
      val message = "Loyalty Burn Module ComponentV2 Failure"
      // Failure passes along whatever data arrived, possibly null, as the payload of the error
      // response.
      val value = state.content?.data as LoyaltyBurnData?
      response.value = Response2.ErrorResponse(value, Throwable(message))
    }
  }
  // Each callback is remembered with bookingFormViewModel as its key, so the same lambda instance
  // is reused across recompositions until that view model changes.
  LoyaltyBurnModuleComponent(
      response = response.value,
      lineOfBusiness = checkoutSessionViewModel.lineOfBusiness,
      vhp = ValueHolder.of(checkoutSessionViewModel.checkoutSessionId),
      modifier = Modifier.verticalSpacing(all = padding),
      onCompressionChanged = remember(bookingFormViewModel) {
        { bookingFormViewModel.setBackToTopVisibleState(it) }
      },
      data = lovm,
      plvd = plvm,
      shouldEnableReducedPadding = shouldShowCompressedModule,
      enableChevronScreenOptimization = enableChevronOptimization,
      onPrimaryToggleChanged = remember(bookingFormViewModel) {
        { bookingFormViewModel.setFooterVisibleState(it) }
      },
      inboundFlow = inboundFlow)
}
