/*
 * Shows the activity search form inside a tagged screen host and turns the form's actions into
 * container dispatches and navigation. The starting criteria come from the container's stored
 * search criteria first, then from criteria mapped from the optional deep link, and are null when
 * neither exists. Each form action goes through onFormAction to handleFormAction. A selection
 * resolves a deep link, records the mapped criteria through dispatch, and navigates only when the
 * link requires it. Close navigates back, and Other is ignored.
 */
package dorleza

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.content.ActivitySearchCriteriaInput
import app.deeplink.mapper.ActivityDeepLinkMapper
import app.deeplink.mapper.FormState
import app.deeplink.mapper.requiresNavigation
import app.deeplink.mapper.resolveDeepLink
import app.deeplink.mapper.screenTestTag
import app.screen.ScreenHost
import activity.searchform.action.ActivitySearchFormAction
import activity.searchform.query.ActivitySearchForm
import com.ixrezo.bookings.androidcommon.searchentry.readOnStartIfChanged
import com.ixrezo.bookings.deeplink.ActivityDeepLink
import dorleza.actions.FormAction
import dorleza.container.FormContainer
import dorleza.navigation.NavigationEvent

@Composable
fun ActivitiesSearchFormScreen(
    container: FormContainer,
    link: ActivityDeepLink?,
) {
    val context = LocalContext.current
    val formState = container.formState
    // Stored criteria take priority over the deep link, so a link is mapped only when
    // readOnStartIfChanged returns null; with neither present the form starts with null criteria.
    val criteria = container.searchCriteria.readOnStartIfChanged() ?: (link?.let { ActivityDeepLinkMapper.toSearchCriteria(it) })

    Box(
        modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
        contentAlignment = Alignment.Center,
    ) {
        ScreenHost(
            tag = screenTestTag(
                code = "activities_search_form_v2",
                purpose = "activities_search_form_screen_v2",
            ),
        ) {
            ActivitiesSearchFormContent(criteria, container, formState, context)
        }
    }
}

@Composable
private fun ActivitiesSearchFormContent(
    criteria: ActivitySearchCriteriaInput?,
    container: FormContainer,
    formState: FormState,
    context: Context,
) {
    ActivitySearchForm(
        criteria = criteria,
        enabled = true,
        onAction = { onFormAction(container, it) },
    )
    // Keyed on Unit, the debug toast runs once when this content enters composition, not on every
    // recomposition, and it checks the formState captured at that moment.
    LaunchedEffect(Unit) {
        if (formState.isDebug()) {
            Toast.makeText(context, "DEBUG: Activities Search Form", Toast.LENGTH_SHORT).show()
        }
    }
}

private fun onFormAction(
    container: FormContainer,
    action: ActivitySearchFormAction,
) {
    handleFormAction(action, container)
}

fun handleFormAction(
    action: ActivitySearchFormAction,
    container: FormContainer,
) {
    when (action) {
        ActivitySearchFormAction.Other -> {}
        is ActivitySearchFormAction.Selected -> {
            val link = resolveDeepLink(action.value)
            val criteria = ActivityDeepLinkMapper.toSearchCriteria(link)
            // The criteria are dispatched before any navigation, so the container holds the
            // selection even when requiresNavigation returns false and the screen stays put.
            container.dispatch(FormAction.CriteriaSelected(criteria))

            if (requiresNavigation(link)) {
                container.navigator.navigate(NavigationEvent.OpenDeepLink(link))
            }
        }
        ActivitySearchFormAction.Close -> { container.navigator.navigate(
            NavigationEvent.Back
        )}
    }
}
