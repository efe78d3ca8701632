/*
 * Renders the Contact Us section card from a shared query controller, which is looked up by query
 * options, batching flag and id. A holder for the context input keys a launched effect that
 * fetches the query with the given cache and fetch strategies and the current navigator. The
 * collected state goes to SectionCard, whose content is ContactUsContent.
 */
package helpcenter.contactus

import actions.ContactUsActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectAsStateWithRetries
import flowstate.collectAsStateWithoutDefault
import app.graphql.Response2
import app.content.ContextInput2
import providers.rememberContextInput
import providers.sharedUIBatchingStateViewModel
import queries.ContextInputHolder
import scopes.currentNavigator
import sharedui.SectionCard
import java.util.UUID

@Composable
public fun ContactUs(
  contextInput: ContextInput2? = rememberContextInput(),
  cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  batching: Boolean = true,
  errorContent: @Composable ((Throwable) -> Unit) = ContactUsSingletons.errorContent,
  title: String = "ContactUs",
  id: String = rememberSaveable { generateUuid() },
  modifier: Modifier,
  actionHandler: ContactUsActionHandler,
) {
  val navigator = currentNavigator()
  // Set when the query holder is created anew in this composition.
  var isNewQuery = false
  // remember runs this block only on the first composition or when contextInput changes, so
  // isNewQuery is true only on those passes. As a plain local, it is false again on every other
  // recomposition.
  val localContextInput = remember(contextInput) {
    isNewQuery = true
    ContextInputHolder(contextInput)
  }
  val queryController = sharedUIBatchingStateViewModel(
    queryOptions,
    false,
    batching,
    id
  )
  LaunchedEffect(localContextInput) {
    queryController.fetchQueryWithMetadata(localContextInput, cacheStrategy, fetchStrategy, false, navigator)
  }
  // A new holder starts from a loading response with a null payload; a reused one collects state
  // with no default value.
  val response = if (isNewQuery) {
    queryController.state.collectAsStateWithRetries(defaultResponse = Response2.LoadingResponse(null))
  } else {
    queryController.state.collectAsStateWithoutDefault()
  }
  val value = response.value
  SectionCard(
    modifier = modifier,
    showDivider = true,
    title = title,
    responses = response,
    content =  { mod, _ -> ContactUsContent(response, mod, actionHandler) }
  )
  // The error content is drawn beside the card only on passes that reused the holder, never on the
  // pass that built it.
  if (!isNewQuery && value is Response2.ErrorResponse) {
    errorContent(value.throwable)
  }
}
/**
 * This is the default id, and rememberSaveable keeps one value across recompositions and
 * saved-state restore.
 */
private fun generateUuid() = UUID.randomUUID().toString()
