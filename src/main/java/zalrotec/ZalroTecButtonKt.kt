/*
 * Renders an account-merge button whose look follows the state of one merge mutation, held in a
 * remembered MutableState. A click tracks a click event and starts the mutation through the shared
 * mutations view model. The mutation's callback writes its result into that state, which
 * recomposes the button into a loader, an error exit or success handling. Success handling tracks
 * an analytics event chosen from the response payload and sends navigation to either the
 * redirection handler or onAction. It then resets the state to loading and ends with a message or
 * exit action.
 */
package zalrotec

import queries.AccountMergeQuery
import tracking.Tracking
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.ContextInput2
import app.content.PackageCrossSellCardBody
import app.graphql.Response2
import app.providers.LocalTelemetryProvider
import app.providers.useContext
import app.providers.sharedUIMutationsViewModel
import buttons.ButtonSize
import buttons.ButtonType
import com.eg.zenlatro.identity.common.AuthRedirectParams
import com.eg.zenlatro.identity.common.AuthStepIdentifierParams
import com.eg.zenlatro.identity.common.AuthStepIdentifierRedirectionHandler
import com.eg.zenlatro.identity.common.logQueryFailureEvent
import com.eg.zenlatro.identity.common.logQuerySuccessEvent
import com.eg.zenlatro.identity.common.trackError
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.EGDSColors
import com.renvarix.egds.tokens.EGDSSpacing
import fragments.AccountMergeResponse
import loaders.ProgressButton2
import localization.LocalizedText
import mergeclick.MergeClickEvent
import mergeclick.MergeClickEventData
import mergeconfirmed.MergeConfirmedEvent
import mergeconfirmed.MergeConfirmedEventData
import mergefailure.MergeFailureEvent
import mergefailure.MergeFailureEventData
import mergelinked.MergeLinkedEvent
import mergelinked.MergeLinkedEventData
import mergerejected.MergeRejectedEvent
import mergerejected.MergeRejectedEventData
import mergesuccess.MergeSuccessEvent
import mergesuccess.MergeSuccessEventData
import mutations.AccountMergeMutation
import optionals.AttachRecInputMapper
import calnovan.viewmodel.MutationViewModel2

@Composable
fun ZalroTecButton(
  action:AccountMergeQuery.MergeAction,
  contentDescription:LocalizedText?,
  tracking:Tracking,
  onAction:(ListingsHeaderArgs) -> Unit,
  initialResult:Response2<AccountMergeMutation.Data>? = null,
  holder:AttachRecInputMapper<PackageCrossSellCardBody>? = AttachRecInputMapper.absent(),
  redirectionHandler:AuthStepIdentifierRedirectionHandler? = null,
) {
  // remember has no keys, so initialResult is read only on the first composition; a different
  // initialResult passed later is ignored while this call stays in the composition. A null value
  // here selects the plain button branch.
  val mutationState:MutableState<Response2<AccountMergeMutation.Data>?> = remember { mutableStateOf(initialResult) }
  val mutationsViewModel = sharedUIMutationsViewModel()
  val contextInput = useContext()
  val telemetry:TelemetryProvider = LocalTelemetryProvider.current

  // The else branch also covers null, so before any click, with no initialResult, the tertiary
  // button is shown.
  when (val response = mutationState.value) {
    is Response2.SuccessResponse -> {
      // This runs during composition. handleMergeResponse replaces the state with LoadingResponse,
      // so the next recomposition draws the loader instead of entering this branch again.
      handleMergeResponse(response, tracking, onAction, mutationState, telemetry, redirectionHandler)
    }

    is Response2.ErrorResponse -> {
      onAction(ListingsHeaderArgs.ExitAction)
      logQueryFailureEvent(telemetry, "LoginTelemetry.AccountMergeMutation",response)
    }

    is Response2.LoadingResponse -> {
      ProgressButton2(
        modifier = Modifier
          .background(EGDSColors.loaderBackground)
          .fillMaxWidth()
          .padding(top = EGDSSpacing.loaderTopSpacing)
          .testTag("mutationLoader")
      )
    }

    else -> {
      EGDSButton(
        modifier = Modifier
          .padding(top = EGDSSpacing.buttonTopSpacing)
          .fillMaxWidth()
          .testTag("zalroTecButton"),
        type = ButtonType.Tertiary(ButtonSize.LARGE),
        text = contentDescription?.text,
        contentDescription = contentDescription?.text,
        onClick = remember(tracking, action, mutationsViewModel, contextInput, holder) {
          {
            // mutationState is not a remember key, but it is itself remembered, so the cached
            // lambda keeps writing to the same state object.
            mergeAccount(tracking, action, mutationsViewModel, contextInput, holder, mutationState)
          }
        }
      )
    }
  }
}

private fun mergeAccount(
  tracking:Tracking,
  action:AccountMergeQuery.MergeAction,
  mutationsViewModel:MutationViewModel2,
  contextInput:ContextInput2,
  holder:AttachRecInputMapper<PackageCrossSellCardBody>?,
  mutationState:MutableState<Response2<AccountMergeMutation.Data>?>,
) {
  tracking.track(MergeClickEvent(MergeClickEventData()), action.analyticsPayload)
  // The result comes back through the callback rather than as a return value, and whatever
  // Response2 it delivers replaces the state whole.
  mutationsViewModel.mutate(
    AccountMergeMutation(
      contextInput,
      holder ?: AttachRecInputMapper.absent()
    )
  ) { egResult -> updateMutationState(mutationState, egResult) }
}

private fun updateMutationState(
  mutationState:MutableState<Response2<AccountMergeMutation.Data>?>,
  egResult: Response2<AccountMergeMutation.Data>,
) {
  // Writing the result triggers recomposition into the matching branch of ZalroTecButton.
  mutationState.value = egResult
}


private fun handleMergeResponse(
  response:Response2.SuccessResponse<AccountMergeMutation.Data>,
  tracking:Tracking,
  onAction:(ListingsHeaderArgs) -> Unit,
  mutationState:MutableState<Response2<AccountMergeMutation.Data>?>,
  telemetry:TelemetryProvider,
  redirectionHandler:AuthStepIdentifierRedirectionHandler?
) {
  // This fragment supplies the status, continue URL, experiences, message and analytics payload
  // that the steps below use.
  val responseFragment = response.data.zalroTec.mergeResponse
  trackMergeResponse(tracking, responseFragment, telemetry)

  // When a handler is present, navigation goes through it and onAction gets no Links action;
  // without one, the caller receives the same fields wrapped in Links.
  if (redirectionHandler != null) {
    val authRedirectParams = AuthRedirectParams(
      url = responseFragment.continueUrl,
      status = responseFragment.status
    )
    redirectionHandler.navigateWithAuthStepIdentifier(
      AuthStepIdentifierParams(
        authRedirectParams = authRedirectParams,
        authStepIdentifier = responseFragment.signUpExperience?.identifier,
        primaryExperience = responseFragment.primaryExperience?.identifier,
        secondaryExperience = responseFragment.secondaryExperience?.identifier,
      )
    )
  } else {
    onAction(
      ListingsHeaderArgs.Links(
        status = responseFragment.status,
        continueUrl = responseFragment.continueUrl,
        secondaryExperience = responseFragment.secondaryExperience,
        signUpExperience = responseFragment.signUpExperience,
        primaryExperience = responseFragment.primaryExperience
      )
    )
  }
  // Keep showing the loader while the follow-up action runs
  mutationState.value = Response2.LoadingResponse(null)
  // On success, onAction is called twice when there is no handler: first with Links, then with
  // Message if the message has text, or with ExitAction if it is null or empty.
  if (!responseFragment.message.isNullOrEmpty()) {
    onAction(ListingsHeaderArgs.Message(responseFragment.message))
  } else {
    onAction(ListingsHeaderArgs.ExitAction)
  }
}

private fun trackMergeResponse(
  tracking:Tracking,
  responseFragment: AccountMergeResponse,
  telemetry:TelemetryProvider
) {

  // Both the success and the failure side pick at most one event, by searching the payload for
  // event names in a fixed order.
  if (responseFragment.success) {
    // The order settles overlaps: a payload that contains both the success and the linked event
    // names tracks only MergeSuccessEvent. If the payload is null or matches none of the names, no
    // merge event is tracked, but success telemetry is still logged.
    if (responseFragment.analyticsPayload
        ?.contains(MergeSuccessEventData().eventName) == true
    ) {
      tracking.track(
        MergeSuccessEvent(MergeSuccessEventData()),
        responseFragment.analyticsPayload
      )
    } else if (responseFragment.analyticsPayload
        ?.contains(MergeConfirmedEventData().eventName) == true
    ) {
      tracking.track(
        MergeConfirmedEvent(MergeConfirmedEventData()),
        responseFragment.analyticsPayload
      )
    } else if (responseFragment.analyticsPayload
        ?.contains(MergeLinkedEventData().eventName) == true
    ) {
      tracking.track(
        MergeLinkedEvent(MergeLinkedEventData()),
        responseFragment.analyticsPayload
      )
    }

   logQuerySuccessEvent(telemetry,"LoginTelemetry.AccountMergeMutation")
  } else {
    if (responseFragment.analyticsPayload
        ?.contains(MergeRejectedEventData().eventName) == true
    ) {
      tracking.track(
        MergeRejectedEvent(MergeRejectedEventData()),
        responseFragment.analyticsPayload
      )
    } else {
      // Any unsuccessful response whose payload lacks the rejected name, including a null payload,
      // is tracked as a failure with that payload.
      tracking.track(
        MergeFailureEvent(MergeFailureEventData()),
        responseFragment.analyticsPayload
      )
    }
    trackError(telemetry,"LoginTelemetry.AccountMergeMutation")
  }
}
