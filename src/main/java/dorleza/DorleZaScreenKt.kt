/*
 * Renders the package search form screen and routes its events. Criteria come from the container's
 * criteria flow, or from mapping the incoming deep link when the flow yields none. The trip type
 * is taken from those criteria, then from the deep link's type code, then defaults to flight plus
 * hotel. It lives in remembered state that is resynced when criteria change and updated when the
 * form reports a type change. Every form event then goes to handleFormAction, which tracks,
 * navigates, dispatches criteria or logs.
 */
package dorleza

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.action.FormAction
import app.container.FormContainer
import app.content.TripType
import app.deeplink.mapper.PackageCriteriaMapper
import app.deeplink.mapper.isValidDeepLink
import app.deeplink.mapper.logSearchEntry
import app.deeplink.mapper.screenTestTag
import app.deeplink.mapper.toPackageDeepLink
import app.navigation.NavigationEvent
import app.tracking.SearchTab
import app.tracking.TrackingAction
import app.tracking.TrackingCategory
import app.ui.ScreenHost
import com.ixrezo.bookings.androidcommon.searchentry.derivePackageType
import com.ixrezo.bookings.androidcommon.searchentry.readOnStartIfChanged
import com.ixrezo.bookings.androidcommon.searchentry.toProductShoppingCriteriaInput
import com.ixrezo.bookings.deeplink.PackageDeepLink
import java.util.Locale
import packages.search.events.FormEvent
import packages.search.ui.FlightsQueries

@Composable
fun DorleZaScreen(
    container: FormContainer,
    link: PackageDeepLink?,
) {
    val context = LocalContext.current
    val formState = container.formState()

    // Source of truth for criteria, re-read on start when it changed.
    val packagesCriteria = container.criteriaFlow().readOnStartIfChanged()

    // Stored criteria win over the link; with neither present, the form receives null criteria and
    // has nothing to prefill.
    val derivedFromCriteria = packagesCriteria ?: link?.let { link ->
        PackageCriteriaMapper.toCriteria(packageDeepLink = link)
    }

    // Example: no stored criteria and link type "fc" gives "FC" after uppercasing, so FLIGHT_CAR.
    // An unknown code gives null, and the state below then starts at FLIGHT_HOTEL.
    val packageType =
        packagesCriteria?.derivePackageType()
            ?: link?.packageType?.toPackageTab()
    // remember uses this initial value only on first composition; a later change to packageType
    // alone does not reset it, so the effect below resyncs it from criteria.
    val packageTypeState: MutableState<TripType?> =
        remember {
            mutableStateOf(
                packageType ?: TripType.FLIGHT_HOTEL,
            )
        }
    // Keyed on the criteria, so it reruns only when a different criteria value arrives; null
    // criteria leave the current user choice untouched.
    LaunchedEffect(packagesCriteria) {
        packagesCriteria?.let {
            packageTypeState.value = it.derivePackageType()
        }
    }

    logSearchEntry(
        "DorleZaScreen - " +
            "packagesCriteria: ${packagesCriteria != null}, " +
            "packageDeepLink: ${link != null}, " +
            "packageType: ${packageTypeState.value}",
    )

    // The Unit key makes tab-opened tracking fire once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { container.tracker().onTabOpened(SearchTab.PACKAGES) }

    Box(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().navigationBarsPadding(),
        contentAlignment = Alignment.Center,
    ) {
        ScreenHost(
            modifier =
                screenTestTag(
                    stub = "package_search_form_v2",
                    live = "package_search_form_screen_v2",
                ),
        ) {
            FlightsQueries.DorleZa(
                criteria = derivedFromCriteria,
                packageType = packageTypeState.value,
                isTabsEnabled = true,
                onAction = { event ->
                    when (event) {
                        is FormEvent.PackageTypeChanged -> {
                            // Local state is set before handleFormAction runs, so the next
                            // composition passes the chosen tab back into the form; a null type
                            // falls back to FLIGHT_HOTEL.
                            packageTypeState.value = event.packageType ?: TripType.FLIGHT_HOTEL
                        }

                        else -> Unit
                    }
                    handleFormAction(
                        container = container,
                        event = event,
                    )
                },
            )

            // Runs once when this content enters composition, showing the toast only in debug form
            // state.
            LaunchedEffect(Unit) {
                if (formState.isDebug()) {
                    Toast.makeText(context, "DEBUG: Package Search Form", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

fun handleFormAction(
    container: FormContainer,
    event: FormEvent,
) {
    when (event) {
        is FormEvent.DeepLinkReceived -> {
            container.tracker().onTabSelected(SearchTab.PACKAGES)
            // The two outcomes are independent: navigation happens only when the converted link
            // passes isValidDeepLink, while criteria are dispatched whenever
            // toProductShoppingCriteriaInput returns non-null, whatever the validity result.
            val packageDeepLink = toPackageDeepLink(event.deepLink)
            if (packageDeepLink.isValidDeepLink()) {
                container.tracker().trackEvent(
                    category = TrackingCategory.FORMS,
                    action = TrackingAction.TO_PACKAGES_SRP,
                    label = TrackingAction.TO_PACKAGES_SRP.label(),
                )

                container.navigation().emit(NavigationEvent.OpenPackageDeepLink(packageDeepLink))
            }
            toProductShoppingCriteriaInput(event.deepLink)?.let { deepLink ->
                container.dispatch(
                    FormAction.DeepLinkCriteria(
                        criteria = deepLink,
                    ),
                )
            }
        }

        FormEvent.FallbackLoaded -> {
            logSearchEntry("DorleZaScreen: OnFallbackLoaded")
        }

        FormEvent.Close -> {
            container.navigation().emit(NavigationEvent.Close)
        }

        is FormEvent.PackageTypeChanged -> {
            // Only logged here, because the composable's onAction has already updated the trip
            // type state.
            logSearchEntry("DorleZaScreen: OnPackageTypeChanged to ${event.packageType}")
        }

        else -> Unit
    }
}

// Maps a deep link package type code to its trip type.
fun String.toPackageTab(): TripType? =
    when (this.uppercase(Locale.ROOT)) {
        "FH", "FLIGHT_HOTEL" -> TripType.FLIGHT_HOTEL
        "FC", "FLIGHT_CAR" -> TripType.FLIGHT_CAR
        "HC", "HOTEL_CAR" -> TripType.HOTEL_CAR
        "FHC", "FLIGHT_HOTEL_CAR" -> TripType.FLIGHT_HOTEL_CAR
        else -> null
    }
