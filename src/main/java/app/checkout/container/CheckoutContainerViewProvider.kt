/*
 * Renders the checkout container screen from its template state: a large centered spinner while
 * idle or loading, error handling on failure, and on success a scrolling column of booking form
 * modules with bars, sheets, spinners, a toast and overlays layered in one Box. Success reads the
 * booking form view model's flows as lifecycle-aware state and routes one-shot events (toast
 * messages, URLs) to the snackbar host and the container. Scrolling to the end turns the book
 * button bar on and hides the keyboard. The book button writes page and details state back into
 * the same view model, which feeds its next snapshot.
 */
package app.checkout.container

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import bookbutton.BookButton
import bookbutton.BookButtonViewModel
import app.checkout.signal.CollectAsEffect
import bookingform.LocalBookingFormViewModel
import bookingform.LocalCheckoutContext
import bookingform.LocalFormHandler
import com.eg.android.core.template.models.TemplateState
import com.renvarix.egds.components.core.composables.ProgressSpinner
import com.renvarix.egds.components.core.composables.Toast
import com.renvarix.egds.tokens.EgdsColors
import com.renvarix.egds.tokens.EgdsSpacing
import details.CheckoutDetailsSheet
import checkout.exitsheet.ExitSheet
import experiments.LocalExperimentProvider
import featuregates.isValvoRoEnabled
import formstate.CheckoutState
import moduleinput.ModuleConfig
import moduleinput.ModuleParams
import modules.BookingFormModules
import overlays.CheckoutOverlays
import valvoro.ValvoRoBottomSheet
import valvoro.ValvoRoViewModel
import provider.ContainerViewProvider
import styles.SpinnerSize
import styles.ToastStyle
import tracking.CheckoutTracking

/**
 * Supplies the Idle and Success composables for a CheckoutViewModel; Success switches again on the
 * container's own template state.
 */
class CheckoutContainerViewProvider : ContainerViewProvider<CheckoutViewModel> {

    /**
     * Shows only a full-screen box with a large centered spinner, tagged with the same
     * "screenLoader" tag as the Loading branch so tests see one loader either way.
     */
    @Composable
    override fun Idle(container: CheckoutViewModel) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .testTag("CheckoutContainerScreenIdleState"),
        ) {
            ProgressSpinner(
                SpinnerSize.Large,
                modifier = Modifier.align(Alignment.Center).testTag("screenLoader"),
            )
        }
    }

    @Composable
    override fun Success(container: CheckoutViewModel) {
        val scrollState = rememberScrollState()
        val context = LocalContext.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // Remembered so the same host survives recomposition; the toast collector and the Toast
        // composable must share this one instance.
        val snackbarHostState = remember { SnackbarHostState() }

        val bookingFormViewModel = container.bookingFormViewModel
        val checkoutContext = LocalCheckoutContext.current

        // Each collected state stops collecting while the lifecycle is below STARTED, and reading
        // its value during composition makes this composable recompose when the flow emits.
        val pageState = bookingFormViewModel.pageState.collectAsStateWithLifecycle()
        val detailsState = bookingFormViewModel.detailsState.collectAsStateWithLifecycle()
        val showBottomAppBar = bookingFormViewModel.showBottomAppBar.collectAsStateWithLifecycle()
        val isLoading = bookingFormViewModel.isLoading.collectAsStateWithLifecycle()
        val showDialog = bookingFormViewModel.showDialog.collectAsStateWithLifecycle()
        val isDetailsExpanded = bookingFormViewModel.isDetailsExpanded.collectAsStateWithLifecycle()
        // Collects the same detailsState flow as the earlier detailsState; this copy goes to the
        // details sheet, the other into the book button snapshot.
        val detailsSheetState = bookingFormViewModel.detailsState.collectAsStateWithLifecycle()
        val showOverlay = bookingFormViewModel.showOverlay.collectAsStateWithLifecycle()
        val showBanner = bookingFormViewModel.showBanner.collectAsStateWithLifecycle()

        // showSnackbar suspends until the current snackbar is dismissed, so messages are shown one
        // after another.
        CollectAsEffect(flow = bookingFormViewModel.showToast) { message ->
            snackbarHostState.showSnackbar(message)
        }
        // Uses the context captured at composition to open each emitted URL through the container.
        CollectAsEffect(flow = bookingFormViewModel.openUrl) { url ->
            container.openUrl(url, context)
        }

        // derivedStateOf lets readers recompose only when the boolean flips, not on every scrolled
        // pixel; when content fits the screen, maxValue is 0 and 0 >= 0 makes this true at once.
        val isScrolledToEnd = remember { derivedStateOf { scrollState.value >= scrollState.maxValue } }

        // Keyed on the boolean, so the effect reruns only on a change; scrolling back up does
        // nothing, so the bar stays shown once set.
        LaunchedEffect(isScrolledToEnd.value) {
            if (isScrolledToEnd.value) {
                if (!showBottomAppBar.value) {
                    container.bookingFormViewModel.setShowBottomAppBar(true)
                }
                keyboardController?.hide()
            }
        }

        // The current template state picks which of the three branches is drawn.
        val templateState = container.templateState.currentValue()

        Box(modifier = Modifier.fillMaxSize().testTag("CheckoutContainerScreen")) {
            when (val state = templateState) {
                is TemplateState.Error -> {
                    handleTemplateError(state, checkoutContext)
                }
                is TemplateState.Loaded -> {
                    // BookingFormModules and everything inside this block reach the view model and
                    // form handler through composition locals; later siblings get the view model
                    // passed in directly.
                    CompositionLocalProvider(
                        LocalBookingFormViewModel provides container.bookingFormViewModel,
                        LocalFormHandler provides container.formHandler,
                    ) {
                        // The ime insets padding comes before verticalScroll, so the scroll
                        // viewport shrinks above the soft keyboard rather than scrolling under it.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .windowInsetsPadding(WindowInsets.ime)
                                .padding(horizontal = EgdsSpacing.layoutPadding)
                                .verticalScroll(scrollState)
                                .testTag("CheckoutModules"),
                        ) {
                            Spacer(modifier = Modifier.fillMaxWidth().height(EgdsSpacing.sectionSpacing))
                            BookingFormModules()
                        }
                    }

                    CheckoutBottomBar(
                        Modifier.align(Alignment.BottomCenter),
                        checkoutContext,
                        bookingFormViewModel,
                        showOverlay.value,
                        showBanner.value,
                    )

                    // The book button bar appears only after showBottomAppBar is set, normally by
                    // reaching the end of the scroll.
                    if (showBottomAppBar.value) {
                        Surface(
                            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                            color = Color.Transparent,
                        ) {
                            // Takes the first component of type "checkoutDetailsBookButton"; if
                            // there is none, or its inboundFlow is null, the surface stays empty.
                            val inboundFlow = container.componentsStore.components
                                .firstOrNull { it.type == "checkoutDetailsBookButton" }
                                ?.inboundFlow
                            if (inboundFlow != null) {
                                // Wraps the current page and details values in a
                                // CheckoutState.Update snapshot; because both are read here, any
                                // change rebuilds the params for the button.
                                val params = ModuleParams(
                                    ModuleParams.Initial,
                                    ModuleConfig(
                                        null,
                                        state = CheckoutState.Update(
                                            CheckoutState.Snapshot(pageState.value, detailsState.value),
                                        ),
                                    ),
                                )
                                // The gradient's end color follows the system dark theme setting.
                                val backgroundColor = if (isSystemInDarkTheme()) {
                                    EgdsColors.surfaceDark
                                } else {
                                    EgdsColors.surfaceLight
                                }
                                // Fades the scrolled content out behind the book button.
                                val gradientBackground = remember(backgroundColor) {
                                    // Remembered per background color, so the brush is rebuilt
                                    // only when the theme switches.
                                    Brush.verticalGradient(listOf(Color.Transparent, backgroundColor))
                                }
                                val modifier = Modifier
                                    .background(gradientBackground)
                                    .padding(
                                        start = EgdsSpacing.layoutPadding,
                                        end = EgdsSpacing.layoutPadding,
                                        bottom = EgdsSpacing.layoutPadding,
                                    )
                                // Resolved from the nearest ViewModelStoreOwner, so recompositions
                                // reuse one instance.
                                val bookButtonViewModel: BookButtonViewModel = viewModel()
                                // The two callbacks feed the button's changes back into the
                                // booking form view model, whose flows then update pageState and
                                // detailsState here.
                                BookButton(
                                    params,
                                    inboundFlow,
                                    modifier = modifier,
                                    viewModel = bookButtonViewModel,
                                    onPageStateChange = { bookingFormViewModel.setPageState(it) },
                                    onDetailsStateChange = { bookingFormViewModel.setDetailsState(it) },
                                )
                            }
                        }
                    }

                    // Drawn after the book button, so the sheet stacks above it in the Box.
                    CheckoutDetailsSheet(
                        detailsState = detailsSheetState.value,
                        isExpanded = isDetailsExpanded.value,
                    )

                    // When the book button bar is visible, the spinner is lifted by
                    // BookButtonBarHeight to sit above it; otherwise it uses the smaller spinner
                    // offset.
                    if (isLoading.value) {
                        val spinnerBottomPadding = if (showBottomAppBar.value) {
                            BookButtonBarHeight
                        } else {
                            EgdsSpacing.spinnerOffset
                        }
                        ProgressSpinner(
                            SpinnerSize.Small,
                            modifier = Modifier
                                .testTag("LoadingSpinner")
                                .align(Alignment.BottomCenter)
                                .padding(bottom = spinnerBottomPadding),
                        )
                    }

                    // Same idea as the spinner: the toast moves up past the bar while the bar is
                    // shown.
                    val toastBottomPadding = if (showBottomAppBar.value) {
                        EgdsSpacing.bottomBarOffset
                    } else {
                        EgdsSpacing.sectionSpacing
                    }
                    Toast(
                        Modifier
                            .testTag("GarvaVioToast")
                            .align(Alignment.BottomCenter)
                            .padding(bottom = toastBottomPadding),
                        snackbarHostState,
                        ToastStyle.TEXT_ONLY,
                    )

                    CheckoutOverlays()

                    // The empty onDismissRequest means back presses and outside taps leave the
                    // dialog up; it goes away only when showDialog becomes false.
                    if (showDialog.value) {
                        Dialog(onDismissRequest = {}) {
                            ProgressSpinner(
                                SpinnerSize.Small,
                                modifier = Modifier.align(Alignment.Center).testTag("CenterLoadingSpinner"),
                            )
                        }
                    }

                    // A missing session id is passed on as an empty string, here and to the
                    // ValvoRo sheet.
                    ExitSheet(checkoutContext.checkoutSessionId ?: "", checkoutContext.lineOfBusiness)
                    CheckoutTracking(checkoutContext.lineOfBusiness)

                    // The ValvoRo sheet and its view model exist only while the experiment gate is
                    // on.
                    if (isValvoRoEnabled(LocalExperimentProvider.current)) {
                        val valvoRoViewModel: ValvoRoViewModel = viewModel()
                        ValvoRoBottomSheet(
                            checkoutSessionId = checkoutContext.checkoutSessionId ?: "",
                            viewModel = valvoRoViewModel,
                        )
                    }
                }
                // Matches the Idle spinner and test tag.
                TemplateState.Loading -> {
                    ProgressSpinner(
                        SpinnerSize.Large,
                        modifier = Modifier.align(Alignment.Center).testTag("screenLoader"),
                    )
                }
            }
        }
    }
}
