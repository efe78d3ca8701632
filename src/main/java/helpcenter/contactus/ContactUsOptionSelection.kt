package helpcenter.contactus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import actionhandlers.ContactUsActionHandler
import graphqlqueries.ContactUsOptionSelectionQuery
import graphqltypes.BaggageQuery
import queryoptions.QueryOptions
import queryproviders.rememberContactUsOptionSelectionQuery
import queryproviders.rememberContactUsOptionSelectionQueryController
import queryresults.QueryResult.ErrorResult
import queryresults.QueryResult.LoadingResult
import scopes.rememberCoroutineScopeProvider
import sharedui.SectionCard
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID

/**
 * Screen for displaying contact us options.
 *
 * @param phoneNumber The phone contact number
 * @param itineraryNumber The itinerary number
 * @param intent The intent code
 * @param onError Callback for handling errors
 * @param title Title passed to the section card (defaults to "ContactUsOptionSelection")
 * @param modifier Modifier for styling the screen
 * @param actionHandler Handler for user actions
 */
@Composable
fun ContactUsOptionSelection(
  baggageQuery: BaggageQuery = rememberContactUsOptionSelectionQuery(),
  phoneNumber: String,
  itineraryNumber: String,

  category: String,
  intent: String,

  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  enableQueryLogging: Boolean = true,
  onError: @Composable (Throwable) -> Unit = ContactUsOptionSelectionLambdas.errorLambda1,
  title: String = "ContactUsOptionSelection",
  sharedUIRequestId: String = rememberSaveable { newRequestId() },

  modifier: Modifier,
  actionHandler: ContactUsActionHandler,
) {
  // Used as given; this scope provider is passed as the last argument of every fetch below.
  val navController = rememberCoroutineScopeProvider()

  var isQueryChanged = false
  // The keys are all the query inputs, so a change to any one builds a new query and, through
  // LaunchedEffect, starts a new fetch.
  val query = remember(
    phoneNumber,
    baggageQuery,
    itineraryNumber,
    category,
    intent,
  ) {
    // True only on compositions where this block runs, meaning the first one or a key change.
    // Every other recomposition leaves it false.
    isQueryChanged = true
    ContactUsOptionSelectionQuery(baggageQuery, phoneNumber, itineraryNumber, category, intent)
  }

  val sharedUIQueryController =
    rememberContactUsOptionSelectionQueryController(
      fetchOptions = queryOptions,
      false,
      enableQueryLogging = enableQueryLogging,
      requestId = sharedUIRequestId,
    )
  // Keyed on the query instance, so a rebuilt query cancels the running fetch and starts another.
  LaunchedEffect(query) {
    sharedUIQueryController.fetchQueryWithMetadata(
      query = query,
      cacheStrategy = cacheStrategy,
      fetchStrategy = fetchStrategy,
      isUrgentRequest = false,
      navController,
    )
  }

  val state =
    if (isQueryChanged) {
      // A rebuilt query starts from LoadingResult(null) rather than showing the previous query's
      // last result.
      sharedUIQueryController.state.collectAsStateWithLifecycle(initialValue = LoadingResult(null))
    } else {
      sharedUIQueryController.state.collectAsStateWithLifecycle()
    }
  val data = state.value

  SectionCard(
    modifier = modifier,
    title = title,
    isLoading = true,
    queryResultData = state,
  ) { modifier, _ ->
    contactUsOptionSelectionContent(
      state = state,
      modifier = modifier,
      category = category,
      intent = intent,
      actionHandler = actionHandler,
    )
  }

  // Errors are reported only for a query that was not created in this composition.
  if (!isQueryChanged && data is ErrorResult) {
    // Right after a rebuild, data may still hold the previous query's result.
    onError(data.throwable)
  }
}

/**
 * The default value is held by rememberSaveable, so the same ID survives recreation from saved
 * state.
 */
private fun newRequestId(): String = UUID.randomUUID().toString()
