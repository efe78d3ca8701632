/*
 * Shows a bottom sheet, which cannot be dismissed, for picking a payment option for a rate plan,
 * and reports the choice through callback. EtpFullSheet reads the experiment and tracking
 * providers and builds the view model, action handler and payment option list. It passes them to
 * EtpSheetContent, which tracks the view and then picks one of two selectors. Both close actions
 * go through handleClosedEvent, so the close is tracked before onClose runs.
 */
package lodging.etp

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.e
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import lodging.etp.tracking.ActionHandler2
import lodging.etp.tracking.ActionHandlers

import lodging.etp.payment.ErrorRenderers
import lodging.etp.payment.FlightsQueries
import lodging.etp.payment.PaymentOption

import lodging.etp.experiments.EtpExperiments

import app.providers.SharedProviders

import ancillary.AncillaryRequest

import core.providers.Tracking

import ui.sheet.CompactTripItem

import analytics.AnalyticsHelper

import ui.components.ButtonComponents

import graphql.models.PriceSummaryModel

import com.eg.zenlatro.lodgingpdp.R

@SuppressLint("ViewModelConstructorInComposable")
@Composable
fun EtpFullSheet(
    ratePlan: PriceSummaryModel,
    selectedOption: AncillaryRequest? = null,
    callback: (enabled: Boolean, ratePlan: PriceSummaryModel) -> Unit,
    onClose: () -> Unit
) {
    val experimentProvider = SharedProviders.experimentProvider.current
    // A new view model is built each time this function composes, and it is given the caller's
    // current selected option.
    val viewModel = EtpViewModel(ratePlan, callback).apply {
        this.selectedOption = selectedOption
    }

    val actionHandler = ActionHandlers.create(ratePlan, experimentProvider)

    // Throws IllegalArgumentException when no tracking provider is set in the composition, so this
    // sheet must be hosted under one.
    val tracking = requireNotNull(SharedProviders.trackingProvider.current).tracking

    val supplementalText = ratePlan.supplementalInfo()?.text()

    val isEtpEnabled = EtpExperiments.isPaymentOptionsEnabled(experimentProvider)
    // When the experiment is off, this list is empty, and the content shows the EtpOptions page
    // instead.
    val paymentOptions = rememberOptimizedPaymentOptions(ratePlan, isEtpEnabled)

    // This local function gives the sheet's close and the header's close button one shared
    // handler.
    fun onCloseRequested() {
        handleClosedEvent(tracking, onClose)
    }

    CompactTripItem.BottomSheet(
        onClose = ::onCloseRequested,
        dismissable = false,
        isNested = false,
        modifier = Modifier.e(),
        config = ButtonComponents.SheetConfig(
            title = stringResource(id = R.string.payment_option_full_sheet),
            buttonRequired = false,
            onClose = ::onCloseRequested,
            closeButtonContentDescription = stringResource(id = com.eg.zenlatro.common.R.string.toolbar_close_icon_content_description),
            content = {
                EtpSheetContent(
                    ratePlan = ratePlan,
                    tracking = tracking,
                    actionHandler = actionHandler,
                    supplementalText = supplementalText,
                    isEtpEnabled = isEtpEnabled,
                    paymentOptions = paymentOptions,
                    selectedOption = selectedOption,
                    callback = callback,
                    viewModel = viewModel
                )
            }
        )
    )
}

/**
 * The tracking call comes first so the close is recorded before the caller's onClose reacts.
 */
private fun handleClosedEvent(tracking: Tracking, onClose: () -> Unit) {
    ActionHandlers.close(tracking)
    onClose()
}

@Composable
private fun EtpSheetContent(
    ratePlan: PriceSummaryModel,
    tracking: Tracking,
    actionHandler: ActionHandler2,
    supplementalText: String?,
    isEtpEnabled: Boolean,
    paymentOptions: List<PaymentOption>,
    selectedOption: AncillaryRequest? = null,
    callback: (enabled: Boolean, ratePlan: PriceSummaryModel) -> Unit,
    viewModel: EtpViewModel
) {
    // Keyed on ratePlan, so these events fire once when the sheet is shown and again only for a
    // different rate plan, not on every recomposition.
    LaunchedEffect(ratePlan) {
        tracking.track(actionHandler.linkName(), actionHandler.referrerId(), eventType = actionHandler.eventType())
        ActionHandlers.trackView(tracking, supplementalText)
        // The payment-section analytics call is skipped when any link in this chain is null.
        ratePlan.paymentSection()?.content()?.details()?.action()?.analytics()?.let {
            AnalyticsHelper.trackAnalytics(tracking, it)
        }
    }

    // An enabled experiment that builds zero options still falls back to the view-model-driven
    // EtpOptions page.
    if (!isEtpEnabled || paymentOptions.isEmpty()) {
        PageNavigator.EtpOptions(viewModel)
    } else {
        FlightsQueries.PaymentOptionsSelector(
            selectedOption = selectedOption,
            receivedPaymentOptions = paymentOptions,
            callback = callback,
            ratePlan = ratePlan
        )
    }
}

@Composable
private fun rememberOptimizedPaymentOptions(ratePlan: PriceSummaryModel, isEtpEnabled: Boolean): List<PaymentOption> {
    // Both inputs are keys, so a new rate plan or a change to the experiment rebuilds the list,
    // and other recompositions reuse it.
    return remember(ratePlan, isEtpEnabled) {
        if (isEtpEnabled) {
            ErrorRenderers.buildPaymentOptions(ratePlan)
        } else {
            emptyList()
        }
    }
}
