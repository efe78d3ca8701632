/*
 * Renders the basic-info part of a profile from a query response, showing a form, a sign-in
 * banner, a loading view or an error view. The overload with query inputs builds the query,
 * fetches it through a shared query view model and refetches it when a refresh signal arrives. It
 * then collects the controller state and hands it, with a retry lambda, to the overload that takes
 * a State. The tracking helpers send impression, save and submit analytics for the form.
 */
package app.profile.basicinfo

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.apollographql.apollo.exception.ApolloNetworkException
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import common.NetworkErrorDialog
import common.OnClickProvider
import common.ProfileErrorView
import common.ProfileLoadingView
import common.RefreshSignal
import common.TrackingOnClickProvider
import common.trackAnalytics
import common.trackSubmitAnalytics
import profilefields.FieldFactory
import forms.FormActionHandler
import fragments.FormData
import fragments.SaveButton
import graphql.Optional
import inputs.ContextInput
import inputs.UniversalProfileClientInfo
import inputs.UniversalProfileContext
import providers.LocalSignalProvider
import providers.LocalTrackingProvider
import providers.defaultContextInput
import providers.sharedUIMutationsViewModel
import providers.sharedUIQueryViewModel
import queries.BasicInfoQuery
import query.QueryOptions
import result.Response
import signin.SignInActionHandler
import signin.SignInBanner
import signin.SignInOnClickProvider
import tracking.Tracking
import calnovan.viewmodel.QueryController

/**
 * Picks its view from the current response only, so it redraws whenever the State changes. A form
 * wins over a banner, and a success with neither shows the error view.
 */
@Composable
fun UniversalProfileBasicInfoComponent(
  state: State<Response<BasicInfoQuery.Data>>,
  signInActionHandler: SignInActionHandler,
  universalProfileContext: UniversalProfileContext,
  onClickProvider: OnClickProvider,
  formActionHandler: FormActionHandler,
  retry: () -> Unit,
) {
  val trackingObject = LocalTrackingProvider.current.tracking
  when (val basicInfoResponse = state.value) {
    is Response.SuccessResponse -> {
      val mutationViewModel = sharedUIMutationsViewModel()
      val basicInfo = basicInfoResponse.value.universalProfile.basicInfo
      if (basicInfo.form != null) {
        // The form component is built, and its view tracked, once per form value
        val basicInfoForm = remember(basicInfo.form) {
          val formData = basicInfo.form.content.formData
          trackFormView(formData, trackingObject)
          // Each new form value gets a new FormFieldProvider and FieldFactory, so no field state
          // carries over from the previous form.
          BasicInfoFormComponent(formData, universalProfileContext, FormFieldProvider(FieldFactory()), mutationViewModel, formActionHandler, trackingObject)
        }
        basicInfoForm.render()
      }
      else if (basicInfo.banner != null) {
        // Only the banner branch reads the system theme.
        val isDarkTheme = isSystemInDarkTheme()
        SignInBanner(basicInfo.banner, TrackingOnClickProvider(onClickProvider, trackingObject), signInActionHandler, isDarkTheme)
      }
      else {
        ProfileErrorView("User Account Profile", trackingObject, retry)
      }
    }
    is Response.LoadingResponse -> {
      ProfileLoadingView()
    }
    is Response.ErrorResponse -> {
      // Only network failures get the dialog; every error, including these, also shows the error
      // view with retry.
      if (basicInfoResponse.throwable is ApolloNetworkException) {
        // The flag is remembered, so once the dialog is retried or dismissed it stays hidden while
        // this branch stays in the composition.
        var showError by remember { mutableStateOf(true) }
        if (showError) {
          // The dialog is hidden before the refetch starts, so it closes even if the fetch fails
          // again.
          val retryCallback = remember(retry) { { showError = false; retry() } }
          val dismissCallback = remember { { showError = false } }
          NetworkErrorDialog(retryCallback, dismissCallback)
        }
      }
      ProfileErrorView("User Account Profile", trackingObject, retry)
    }
  }
}

/**
 * Wires the query, the controller and the refresh subscription, then delegates all rendering to
 * the overload that takes a State.
 */
@Composable
fun UniversalProfileBasicInfoComponent(
  contextInput: ContextInput = defaultContextInput(),
  universalProfileClientInfo: Optional<UniversalProfileClientInfo>,
  universalProfileContext: UniversalProfileContext,
  signInActionHandler: SignInActionHandler,
  initialCacheStrategyWhenEmpty: CacheStrategy = CacheStrategy.NONE,
  cacheStrategyWhenNotEmpty: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  formActionHandler: FormActionHandler,
) {
  val signalProvider = LocalSignalProvider.current
  val scope = rememberCoroutineScope()
  // The query is rebuilt only when one of its three inputs changes, and a new query restarts the
  // effect below.
  val basicInfoQuery = remember(contextInput, universalProfileClientInfo, universalProfileContext) { BasicInfoQuery(contextInput, universalProfileClientInfo, universalProfileContext) }
  val queryController: QueryController<BasicInfoQuery.Data> = sharedUIQueryViewModel(basicInfoQuery, QueryOptions.Default, false)
  LaunchedEffect(basicInfoQuery) {
    // The initial fetch passes false as its last argument, while both refresh paths pass true.
    queryController.fetchQuery(basicInfoQuery, initialCacheStrategyWhenEmpty, cacheStrategyWhenNotEmpty, false)
  }
  // The subscription is made once, so it reads these holders to use the latest controller, query
  // and strategies without subscribing again.
  val currentQueryController by rememberUpdatedState(queryController)
  val currentQuery by rememberUpdatedState(basicInfoQuery)
  val currentWhenEmpty by rememberUpdatedState(initialCacheStrategyWhenEmpty)
  val currentWhenNotEmpty by rememberUpdatedState(cacheStrategyWhenNotEmpty)
  // Refetches the profile whenever a refresh signal arrives
  LaunchedEffect(true) {
    signalProvider.subscribe(RefreshSignal::class, scope) { _ ->
      currentQueryController.fetchQuery(currentQuery, currentWhenEmpty, currentWhenNotEmpty, true)
    }
  }
  val basicInfoData = queryController.state.collectAsStateWithLifecycle()
  // Keying on the same four values keeps the lambda's identity stable, so remember(retry) in the
  // dialog branch is not recomputed on every recomposition.
  val refreshProfile = remember(queryController, basicInfoQuery, initialCacheStrategyWhenEmpty, cacheStrategyWhenNotEmpty) { { refreshProfile(queryController, basicInfoQuery, initialCacheStrategyWhenEmpty, cacheStrategyWhenNotEmpty) } }
  val universalProfileOnClickProvider = SignInOnClickProvider(signInActionHandler)
  UniversalProfileBasicInfoComponent(basicInfoData, signInActionHandler, universalProfileContext, universalProfileOnClickProvider, formActionHandler, refreshProfile)
}

/**
 * Runs the same fetch as the refresh-signal handler.
 */
private fun refreshProfile(queryController: QueryController<BasicInfoQuery.Data>, basicInfoQuery: BasicInfoQuery, initialCacheStrategyWhenEmpty: CacheStrategy, cacheStrategyWhenNotEmpty: FetchStrategy) {
  queryController.fetchQuery(basicInfoQuery, initialCacheStrategyWhenEmpty, cacheStrategyWhenNotEmpty, true)
}

fun trackSaveButton(saveButton: SaveButton?, tracking: Tracking) {
  // Only the first analytics entry is used; a null anywhere in the chain, or an empty list, means
  // nothing is tracked.
  val analytics = saveButton?.action?.buttonAction?.analytics?.firstOrNull()?.clientSideAnalytics
  if (analytics != null) {
    trackAnalytics(analytics, tracking)
  }
}

fun trackFormSubmit(formData: FormData, tracking: Tracking) {
  // The value may be null here and is passed to trackSubmitAnalytics without a check.
  val analytics = formData.submitButton?.action?.analytics
  trackSubmitAnalytics(analytics, tracking)
}

fun trackFormView(formData: FormData, tracking: Tracking) {
  // Called once per form value, from the remember block that builds the form component.
  trackAnalytics(formData.impression.analytics, tracking)
}
