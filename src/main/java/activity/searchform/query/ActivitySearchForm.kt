/*
 * Hosts the activity search form. It creates a view model seeded with the initial criteria and
 * params, keeps it in sync through keyed effects, and renders from its state flow. When the state
 * has criteria, a search widget is shown; otherwise the internal form content is shown, plus a
 * selector screen picked by state.page. Internal actions go to viewModel.internalAction. Outward
 * actions reach the caller's callback, either directly or through the handler registered with
 * setActionHandler. Any error banner is drawn above either branch.
 */
package activity.searchform.query

import activity.searchform.state.ActivityFormParams
import activity.searchform.state.ActivitySearchFormAction
import activity.searchform.state.ActivitySearchFormConfig
import activity.searchform.state.ActivitySearchFormInternalAction
import activity.searchform.state.ActivitySearchFormState
import activity.searchform.state.ActivitySearchFormViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import formerror.ActivitySearchFormError
import app.content.ActivitySearchCriteriaInput
import graphql.PageLocation
import searchwidget.SearchWidgetInput
import app.providers.SharedProviders

@Composable
public fun ActivitySearchForm(
    modifier: Modifier = Modifier,
    searchCriteria: ActivitySearchCriteriaInput? = null,
    isStandalone: Boolean = false,
    isInternal: Boolean = true,
    pageLocation: PageLocation = PageLocation.ENTRY,
    formConfig: ActivitySearchFormConfig = ActivitySearchFormConfig.create(isInternal),
    action: (ActivitySearchFormAction) -> Unit,
) {
    // requireNotNull throws if no tracking provider is present in the composition, so this form
    // must sit under that provider.
    val tracking = requireNotNull(SharedProviders.trackingProvider.current).tracking
    val experimentProvider = SharedProviders.experimentProvider.current
    // These params are only used to build the view model. The factory below runs only when no view
    // model exists yet, so later values reach it through updateParams instead.
    val formParams = ActivityFormParams(
        isInternal = isInternal,
        pageLocation = pageLocation,
        formConfig = formConfig
    )

    val viewModel: ActivitySearchFormViewModel = viewModel {
        ActivitySearchFormViewModel(
            searchCriteria = searchCriteria,
            tracking = tracking,
            experimentProvider = experimentProvider,
            formParams = formParams
        )
    }

    // Re-registers the outward handler whenever a different action lambda instance is passed in.
    LaunchedEffect(action) { viewModel.setActionHandler(action) }

    // Runs on first composition and again whenever any key changes. On the first run it pushes the
    // same params the view model was built with.
    LaunchedEffect(isInternal, pageLocation, formConfig) {
        viewModel.updateParams(
            ActivityFormParams(
                isInternal = isInternal,
                pageLocation = pageLocation,
                formConfig = formConfig
            )
        )
    }

    // Runs on first composition and on every criteria change. shouldSend decides whether a submit
    // happens, and it uses the current params.
    LaunchedEffect(searchCriteria) {
        if (viewModel.shouldSend(searchCriteria)) {
            viewModel.submitParams(
                ActivityFormParams(
                    isInternal = isInternal,
                    pageLocation = pageLocation,
                    formConfig = formConfig
                )
            )
        }
    }

    // Collection pauses while the lifecycle is below STARTED, so state updates are not observed in
    // the background.
    val formState by viewModel.state.collectAsStateWithLifecycle()

    Column(
        modifier = modifier.semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (formState.hasError) {
            // Dismissing the error sends Dismiss straight to the caller, not through the view
            // model.
            ActivitySearchFormError(formState.errorMessage) { action(ActivitySearchFormAction.Dismiss) }
        }

        if (formState.hasCriteria) {
            // The widget input comes from the searchCriteria parameter, while its height comes
            // from the view-model state. Widget events feed back into the view model, but action
            // goes straight to the caller.
            ActivitySearchFormWidget(
                modifier = Modifier.height(formState.widgetLayout.height),
                input = SearchWidgetInput.fromCriteria(searchCriteria),
                mode = SearchWidgetInput.modeOf(isStandalone),
                onEvent = { viewModel.internalAction(ActivitySearchFormInternalAction.WidgetEventReceived(it)) },
                action = action
            )
        } else {
            ActivitySearchFormInternal(
                state = formState,
                action = viewModel::internalAction
            )
        }
    }
}

@Composable
internal fun ActivitySearchFormInternal(
    modifier: Modifier = Modifier,
    state: ActivitySearchFormState,
    action: (ActivitySearchFormInternalAction) -> Unit,
) {
    // The content is always composed. Any selector screen is composed after it in the same parent.
    ActivitySearchFormContent(
        modifier = modifier,
        state = state,
        action = action
    )

    // MAIN adds nothing. The other two pages add their selector screens, which share the same
    // action handler and page location.
    when (state.page) {
        PageType.MAIN -> Unit
        PageType.LOCATION_DESTINATION -> {
            ActivityDestinationSelectorScreen(
                state = state.location,
                actionHandler = action,
                pageLocation = state.pageLocation
            )
        }
        PageType.DATE_SELECTOR -> {
            ActivityDateSelectorScreen(
                datePickerState = state.datePickerState,
                internalAction = action,
                pageLocation = state.pageLocation
            )
        }
    }
}
