/*
 * Draws a price-tracking toggle in Compose and sends every switch change, external opt-in,
 * auto-subscribe request and retry through resolveToggleAction. That function either starts
 * sign-in, asks the view model to create or delete a subscription, or returns a
 * ToggleDialogOption. WelnoBexTimeSeriesToggle initializes the view model whenever the search
 * context changes and collects its state flows. It draws content only when the tracking view query
 * yields a SuccessResponse with subscription data. The chosen dialog lives in a remembered
 * MutableState that ShowDialog reads and its close callbacks reset to null, while the view model's
 * retry option drives RetryDialog. checkNotificationPermission puts the permission dialog ahead of
 * the existing-subscription dialog.
 */
package welnobex.toggle

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bex.graphqlmodels.spinner.pricing.WelnoBexTrackingViewQuery
import com.bex.graphqlmodels.spinner.pricing.fragment.APIWelnoBexTrackingToggle
import com.bex.graphqlmodels.spinner.pricing.fragment.CustomerNotificationContent
import com.bex.graphqlmodels.spinner.pricing.fragment.DialogButton
import com.bex.graphqlmodels.spinner.pricing.fragment.WelnoBexOptOutDialogContent
import com.bex.graphqlmodels.type.ContextInput
import app.content.WelnoBexOptOutDialogButtonAction
import app.content.WelnoBexSearchContextInput
import welnobex.toggle.model.RetryDialogOption
import welnobex.chart.ToggleAction
import welnobex.toggle.model.ToggleDialogOption
import welnobex.toggle.model.ToggleType
import welnobex.toggle.model.checkedClientAnalytics
import welnobex.toggle.model.emailOptOut
import welnobex.toggle.model.emailSubscription
import welnobex.toggle.model.emailSubscriptionResults
import welnobex.toggle.model.existingDialogAnalytics
import welnobex.toggle.model.item
import welnobex.toggle.model.permissionDialogAnalytics
import welnobex.toggle.model.signInAnalytics
import welnobex.toggle.model.subscriptionAnalytics
import welnobex.toggle.model.subscriptionContent
import welnobex.toggle.model.subscriptionData
import welnobex.toggle.model.toggleAnalytics
import welnobex.toggle.model.toggleOffAction
import welnobex.toggle.model.toggleOffAnalytics
import welnobex.toggle.model.toggleOnAction
import welnobex.toggle.model.toggleOnAnalytics
import welnobex.toggle.model.uncheckedClientAnalytics
import welnobex.toggle.viewmodel.WelnoBexTimeSeriesToggleViewModel
import shared.analytics.track
import shared.config.PropertyPriceSummaryConfig
import shared.modifier.clickable
import shared.providers.LocalClientFactory
import shared.providers.LocalTelemetryProvider
import shared.providers.LocalTrackingProvider
import shared.providers.rememberContextInput
import app.graphql.Response2
import shared.tracking.Tracking

/**
 * Hides the email opt-out dialog.
 */
private fun clearOptOutPrompt(flag: MutableState<Boolean>) {
    // showEmailOptOutDialog starts true and nothing in this file sets it back, so once cleared the
    // opt-out dialog stays hidden for as long as that remembered state lives.
    flag.value = false
}

/**
 * Handles the retry action based on the type of the failed toggle request.
 *
 * This is a non-Composable function, so it can be called from non-Composable lambdas.
 */
private fun handleRetryAction(
    viewModel: WelnoBexTimeSeriesToggleViewModel,
    option: RetryDialogOption,
    data: WelnoBexTrackingViewQuery.SubscriptionData,
    tracking: Tracking,
    toggleDialogOption: MutableState<ToggleDialogOption?>,
    context: Context,
    onReinitilize: () -> Unit
) {
    // Always dismiss the dialog
    viewModel.onRetryDialogDismissed()

    // Then, re-run the operation that failed
    when (option.type) {
        // Repeats the same tracking and resolution as a user switching the toggle on. If
        // toggleOnAction() yields null, nothing is retried, even though the dialog was already
        // dismissed above.
        ToggleType.TOGGLE_ON -> {
            data.toggleOnAction()?.let {
                track(tracking, it.toggleOnAnalytics())
                // Writing the result into the shared state makes the composable show the
                // permission or existing-subscription dialog; a null result leaves no dialog
                // pending.
                toggleDialogOption.value = resolveToggleAction(
                    ToggleAction.ToggleOnAction(it),
                    context,
                    viewModel,
                    tracking,
                    onReinitilize
                )
            }
        }

        // For this type resolveToggleAction deletes the subscription and returns null, so this
        // assignment also clears any pending dialog option.
        ToggleType.TOGGLE_OFF -> {
            data.toggleOffAction()?.let {
                track(tracking, it.toggleOffAnalytics())
                toggleDialogOption.value = resolveToggleAction(
                    ToggleAction.ToggleOffAction(it),
                    context,
                    viewModel,
                    tracking,
                    onReinitilize
                )
            }
        }

        // The opt-out retry bypasses resolveToggleAction and analytics and deletes the email
        // subscription directly; without one the retry is a no-op after the dismissal.
        ToggleType.EMAIL_PUSH_OPT_OUT -> {
            val subscription = data.emailSubscriptionResults()
            subscription?.let { viewModel.deleteEmailSubscription(it) }
        }
    }
}

/**
 * Helper function for the retry action that only dismisses the dialog.
 */
private fun dismissRetryDialog(viewModel: WelnoBexTimeSeriesToggleViewModel) {
    // Does not re-run anything; the RetryDialog only goes away once the view model's
    // toggleRetryDialogOption flow emits null.
    viewModel.onRetryDialogDismissed()
}

/**
 * Draws nothing when customerNotification is null. The track calls below run in the composable
 * body, so each impression event fires every time that branch composes.
 */
@Composable
fun ShowDialog(
    toggleOnAction: APIWelnoBexTrackingToggle.ToggleOnAction,
    dialogOption: ToggleDialogOption,
    viewModel: WelnoBexTimeSeriesToggleViewModel,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    onCloseDialog: () -> Unit
) {
    val tracking = LocalTrackingProvider.current.tracking
    toggleOnAction.customerNotification?.let { data ->
        when (dialogOption) {
            ToggleDialogOption.EXISTING_DIALOG -> {
                track(tracking, data.existingDialog?.existingDialogAnalytics())
                ExistingDialog(
                    data.existingDialog,
                    { action ->
                        onExistingDialogAction(
                            onCloseDialog,
                            tracking,
                            viewModel,
                            action
                        )
                    },
                    { action -> onExistingDialogCancel(onCloseDialog, viewModel, tracking, action) }
                )
            }

            ToggleDialogOption.NOTIFICATION_PERMISSION_DIALOG -> {
                track(tracking, data.notificationPermissionDialog.permissionDialogAnalytics())
                NotificationPermissionDialog(
                    data.notificationPermissionDialog,
                    {
                        openNotificationSettings(onCloseDialog, launcher, context)
                    },
                    {
                        onNotificationDialogDismissed(onCloseDialog, viewModel)
                    }
                )
            }
        }
    }
}

/**
 * Closes the dialog before acting. Only a button carrying subscriptionUpdate tracks and updates
 * the subscription; other buttons just close it. Unlike the cancel path, this path does not call
 * enableToggleUI.
 */
private fun onExistingDialogAction(
    onCancel: () -> Unit,
    tracking: Tracking,
    viewModel: WelnoBexTimeSeriesToggleViewModel,
    action: DialogButton.Action
) {
    onCancel()
    action.subscriptionUpdate?.let { subscriptionData ->
        track(tracking, subscriptionData.subscriptionAnalytics())
        viewModel.updateSubscription(subscriptionData)
    }
}

/**
 * The action may be null here. Its subscription analytics are tracked but no update is sent. The
 * toggle UI is then re-enabled so the switch accepts input again.
 */
private fun onExistingDialogCancel(
    onCancel: () -> Unit,
    viewModel: WelnoBexTimeSeriesToggleViewModel,
    tracking: Tracking,
    action: DialogButton.Action?
) {
    action?.subscriptionUpdate?.let { subscriptionData ->
        track(tracking, subscriptionData.subscriptionAnalytics())
    }
    onCancel()
    viewModel.enableToggleUI(true)
}

/**
 * Closes the dialog, then opens the system notification settings for this app's package. When that
 * activity returns, the launcher callback in WelnoBexTimeSeriesToggle resolves the toggle-on
 * action again, which re-checks the permission.
 */
private fun openNotificationSettings(
    onCancel: () -> Unit,
    settingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
) {
    onCancel()
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    settingsLauncher.launch(intent)
}

/**
 * Declining the permission dialog creates no subscription; it only closes the dialog and
 * re-enables the toggle UI.
 */
private fun onNotificationDialogDismissed(
    onCancel: () -> Unit,
    viewModel: WelnoBexTimeSeriesToggleViewModel
) {
    onCancel()
    viewModel.enableToggleUI(true)
}

/**
 * Confirm is routed through confirmEmailOptOut, while dismiss is passed through unchanged.
 */
@Composable
fun ShowEmailOptOutDialog(
    dialogContent: WelnoBexOptOutDialogContent,
    viewModel: WelnoBexTimeSeriesToggleViewModel,
    onConfirmClicked: () -> Unit,
    onDismiss: () -> Unit
) {
    EmailOptOutDialog(
        dialogContent,
        {
            confirmEmailOptOut(dialogContent, viewModel, onConfirmClicked, onDismiss)
        },
        onDismiss
    )
}

/**
 * Deletion happens only when the action's __typename equals the name of
 * WelnoBexOptOutDialogButtonAction.type; any other type dismisses. If emailSubscription() is null,
 * neither callback runs and the dialog stays up.
 */
private fun confirmEmailOptOut(
    dialogContent: WelnoBexOptOutDialogContent,
    viewModel: WelnoBexTimeSeriesToggleViewModel,
    onConfirmClicked: () -> Unit,
    onDismiss: () -> Unit
) {
    dialogContent.emailSubscription()?.let {
        if (it.__typename == WelnoBexOptOutDialogButtonAction.type.name) {
            viewModel.deleteEmailSubscription(it)
            onConfirmClicked()
        } else {
            onDismiss()
        }
    }
}

/**
 * Resolves a toggle action: launches sign-in, deletes or creates a subscription,
 * or picks the dialog to show.
 *
 * This is a non-Composable function
 *
 * @return A [ToggleDialogOption] if a dialog needs to be shown, otherwise null.
 */
fun resolveToggleAction(
    action: ToggleAction<*>,
    context: Context,
    viewModel: WelnoBexTimeSeriesToggleViewModel,
    tracking: Tracking,
    signInLaunch: () -> Unit
): ToggleDialogOption? {
    when (action.type) {
        ToggleType.TOGGLE_ON -> {
            // The cast relies on the ToggleAction having been built with a ToggleOnAction for this
            // type; a different item type throws ClassCastException.
            val toggleOnAction = action.item as APIWelnoBexTrackingToggle.ToggleOnAction
            // Sign-in takes precedence: while signIn content is present, no subscription is
            // created and no dialog is chosen.
            val signInContent = toggleOnAction.signIn
            if (signInContent != null) {
                // Handle sign-in navigation
                track(tracking, signInContent.signInAnalytics())
                signInLaunch()
                return null
            } else {
                // Handle subscription flow
                val customerNotification = toggleOnAction.customerNotification
                // When both signIn and customerNotification are null, control falls through to the
                // final return null and nothing happens.
                if (customerNotification != null) {
                    return checkNotificationPermission(customerNotification, context, viewModel)
                }
            }
        }

        ToggleType.TOGGLE_OFF -> {
            val toggleOffAction = action.item as APIWelnoBexTrackingToggle.ToggleOffAction
            // Turning off deletes the subscription by its id at once, with no confirmation dialog.
            viewModel.deleteSubscription(toggleOffAction.subscriptionId)
            return null
        }
        else -> return null
    }
    // Reached only from the TOGGLE_ON branch when neither sign-in nor customer notification
    // content exists. EMAIL_PUSH_OPT_OUT returns null through the else branch.
    return null
}

/**
 * Order matters. With notifications disabled, the permission dialog is returned even if an
 * existingDialog is present. With notifications enabled and an existingDialog, EXISTING_DIALOG is
 * returned. Only when neither applies is the subscription created directly, with null returned.
 */
fun checkNotificationPermission(
    data: CustomerNotificationContent,
    context: Context,
    viewModel: WelnoBexTimeSeriesToggleViewModel
): ToggleDialogOption? {
    val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
    return if (!areNotificationsEnabled) {
        ToggleDialogOption.NOTIFICATION_PERMISSION_DIALOG
    } else if (data.existingDialog != null) {
        ToggleDialogOption.EXISTING_DIALOG
    } else {
        viewModel.createSubscription(data)
        null
    }
}

/**
 * Renders the price insights tracking toggle for [searchContext] together with the
 * dialogs that toggling it can open.
 *
 * @param searchContext Search context the toggle state is fetched for.
 * @param contextInput Context input passed to the view model.
 * @param viewModel View model holding the toggle state.
 * @param obreVioConfig Passed to the tracking view query.
 * @param nudgeIntegration Passed to the tracking view query.
 * @param showView Whether the toggle and its dialogs are shown.
 * @param onToggleChanged Called with the new state whenever the toggle is switched.
 * @param signInLaunch Called when turning the toggle on requires signing in.
 * @param onContentShown Called when toggle data has been loaded.
 */
@Composable
fun WelnoBexTimeSeriesToggle(
    searchContext: WelnoBexSearchContextInput,
    contextInput: ContextInput = rememberContextInput(),
    viewModel: WelnoBexTimeSeriesToggleViewModel = viewModel(),
    obreVioConfig: PropertyPriceSummaryConfig = PropertyPriceSummaryConfig.Defaults,
    nudgeIntegration: Boolean = false,
    showView: Boolean,
    onToggleChanged: (Boolean) -> Unit = {},
    signInLaunch: () -> Unit,
    onContentShown: () -> Unit,
) {
    // Set up providers.
    val tracking = requireNotNull(LocalTrackingProvider.current).tracking
    // create() is called on every recomposition, but the effect below captures whichever client
    // exists when it is (re)started.
    val clientHolder = LocalClientFactory.current.create()
    val telemetryProvider = LocalTelemetryProvider.current
    val context = LocalContext.current

    // Initialize the view model and fetch the toggle state whenever the search context changes.
    LaunchedEffect(searchContext) {
        // Init is always called before the query on each run of the effect. The effect is keyed
        // only on searchContext, so changes to obreVioConfig or nudgeIntegration alone do not
        // refetch.
        viewModel.init(
            clientHolder.client,
            contextInput,
            searchContext,
            tracking,
            telemetryProvider
        )
        viewModel.getTrackingViewQueryResponse(
            obreVioConfig,
            nudgeIntegration
        )
    }

    // Collect state
    val toggleTrackingViewResponse =
       viewModel.toggleTrackingViewResponse.collectAsStateWithLifecycle()
    val isAutoSubscribe =
        viewModel.autoSubscribeStateFlow.collectAsStateWithLifecycle()
    val isAutoOptIn =
        viewModel.externalAutoOptInFlow.collectAsStateWithLifecycle()
    val isToggleUIEnabled = viewModel.uiStateEnabled.collectAsStateWithLifecycle()
    // Local flag for the two-pass auto-subscribe: false means the refetch has not been requested
    // yet, and true means the next pass should subscribe.
    val isAutoSubscribePerformed = remember { mutableStateOf(false) }
    val toggleRetryDialogOption =
        viewModel.toggleRetryDialogOption.collectAsStateWithLifecycle()
    // Starts true so the opt-out dialog shows as soon as the content carries emailOptOut.
    val showEmailOptOutDialog = remember { mutableStateOf(true) }

    // Loading, error or null subscription data draw nothing and do not call onContentShown.
    if (toggleTrackingViewResponse.value is Response2.SuccessResponse<*>) {
        toggleTrackingViewResponse.value?.data?.subscriptionData()?.let { data ->

            onContentShown()
            // With showView false, the data still counts as shown, but no toggle or dialogs are
            // drawn. Auto opt-in and auto-subscribe requests are not processed either, since they
            // live inside this branch.
            if (showView) {
                // State to hold the option, triggering the dialog
                val toggleDialogOption = remember { mutableStateOf<ToggleDialogOption?>(null) }

                // The activity result itself is ignored. On return, toggle-on is resolved again,
                // so if notifications are still disabled the permission dialog reappears.
                val settingsLauncher = rememberLauncherForActivityResult(
                    contract = ActivityResultContracts.StartActivityForResult()
                ) { _ ->
                    val item = data.item()
                    val toggleOnAction = item?.toggleOnAction
                    toggleOnAction?.let {
                            track(tracking, it.toggleOnAnalytics())
                            toggleDialogOption.value = resolveToggleAction(
                                ToggleAction.ToggleOnAction(it),
                                context,
                                viewModel,
                                tracking,
                                signInLaunch
                            )
                    }
                }

                /* Turn the toggle on when an external auto opt-in was requested */
                if (isAutoOptIn.value == true) {
                    // The request is reset first so later recompositions do not act on it again.
                    // It only takes effect while the item is not already enabled.
                    viewModel.resetExternalAutoOptIn()
                    data.item()?.let { item ->
                        if (!item.enabled) {
                            item.toggleOnAction?.let { toggleOnData ->
                                track(tracking, toggleOnData.toggleOnAnalytics())
                                toggleDialogOption.value = resolveToggleAction(
                                    ToggleAction.ToggleOnAction(toggleOnData),
                                    context,
                                    viewModel,
                                    tracking,
                                    signInLaunch
                                )
                            }
                        }
                    }
                }

                /* Auto subscribe while the toggle is off */
                if (isAutoSubscribe.value == true) {
                    // Two passes. The first composition with auto-subscribe set and the toggle off
                    // refetches with the third argument true and sets the flag. A later
                    // composition whose subscriptionContent is non-null then resolves toggle-on
                    // and resets both flags. If subscriptionContent stays null, the flag remains
                    // true and nothing happens.
                    val item = data.item()
                    if (item == null || !item.enabled) {
                        if (isAutoSubscribePerformed.isFlagSet()) {
                            // Second pass: subscribe and reset the flag
                            if(data.subscriptionContent()!=null)
                            {
                                // When item or its toggleOnAction is null, neither flag is reset
                                // here; the enabled check below does not apply either, since it
                                // needs an item.
                                data.item()?.toggleOnAction?.let({
                                    track(
                                        tracking,
                                        it.toggleOnAnalytics()
                                    )
                                    toggleDialogOption.value = resolveToggleAction(
                                        ToggleAction.ToggleOnAction(it),
                                        context,
                                        viewModel,
                                        tracking,
                                        signInLaunch
                                    )
                                    viewModel.resetAutoSubscribe()
                                    isAutoSubscribePerformed.setFlag(false)
                                })
                            }
                        } else {
                            // First pass: fetch again with auto subscribe enabled.
                            viewModel.getTrackingViewQueryResponse(
                                obreVioConfig,
                                nudgeIntegration,
                                true
                            )
                            // Turn on the flag
                            isAutoSubscribePerformed.setFlag(true)
                        }
                    }
                }

                // Covers the case where the toggle is already on: the pending auto-subscribe
                // request is simply cleared.
                data.item()?.let { item ->
                    // Reset auto subscribe once the toggle is on
                    if(isAutoSubscribe.value == true && item.enabled) {
                        viewModel.resetAutoSubscribe()
                    }
                    // The key varies by search context and by on/off state; for example, an
                    // enabled item ends the key in _true and a disabled one in _false.
                    val toggleInteractionKey =
                        "welnoBex_toggle_${searchContext.hashCode()}_${item.enabled}"
                    val clickableModifier = Modifier.clickable(toggleInteractionKey) {
                        track(tracking, item.toggleAnalytics())
                    }
                    // The callback builds an on or off action with its client analytics from the
                    // new checked state.
                    ToggleSwitch(
                        item,
                        isToggleUIEnabled,
                        clickableModifier,
                        { isON ->
                            val toggleAction = if (isON) {
                                ToggleAction.ToggleOnAction(
                                    item.toggleOnAction,
                                    item.checkedAnalytics?.checkedClientAnalytics()
                                )
                            } else {
                                ToggleAction.ToggleOffAction(
                                    item.toggleOffAction,
                                    item.uncheckedAnalytics?.uncheckedClientAnalytics()
                                )
                            }
                            // While the UI is disabled, the change is neither tracked nor
                            // resolved, yet onToggleChanged below still reports it.
                            if (isToggleUIEnabled.value) {
                                viewModel.resetExternalOptIn()
                                track(tracking, toggleAction.clientAnalytics)
                                toggleDialogOption.value = resolveToggleAction(
                                    toggleAction,
                                    context,
                                    viewModel,
                                    tracking,
                                    signInLaunch
                                )
                            }
                            onToggleChanged(isON)
                        }
                    )
                    // The dialog stays composed while an option is pending; onCloseDialog resets
                    // it to null.
                    toggleDialogOption.value?.let { option ->
                        ShowDialog(
                            toggleOnAction  = item.toggleOnAction,
                            dialogOption    = option,
                            viewModel       = viewModel,
                            launcher        = settingsLauncher,
                            context         = context,
                            onCloseDialog   = {
                                toggleDialogOption.clearPendingOption()
                            }
                        )
                    }
                }
                // Shown independently of the toggle item, whenever the content includes an email
                // opt-out.
                data.content.emailOptOut()?.let { emailOptOut ->
                    if(showEmailOptOutDialog.value) {
                        ShowEmailOptOutDialog(
                            dialogContent = emailOptOut,
                            viewModel = viewModel,
                            onConfirmClicked = {
                                clearOptOutPrompt(showEmailOptOutDialog)
                            },
                            onDismiss = {
                                clearOptOutPrompt(showEmailOptOutDialog)
                            }
                        )
                    }
                }
                // Driven by the view model's retry flow. signInLaunch is handed over as the
                // callback used if a retried toggle-on needs sign-in.
                toggleRetryDialogOption.value?.let { option ->
                    RetryDialog(
                        option,
                        {
                            handleRetryAction(
                                viewModel = viewModel,
                                option = option,
                                data = data,
                                tracking = tracking,
                                toggleDialogOption = toggleDialogOption,
                                context = context,
                                onReinitilize = signInLaunch
                            )
                        },
                        {
                            dismissRetryDialog(viewModel)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Writes the auto-subscribe pass flag.
 */
private fun MutableState<Boolean>.setFlag(b: Boolean) {
    value = b
}

/**
 * Reads the auto-subscribe pass flag.
 */
private fun MutableState<Boolean>.isFlagSet(): Boolean {
    return value
}

/**
 * Setting null removes the pending dialog, so ShowDialog is no longer composed.
 */
private fun MutableState<ToggleDialogOption?>.clearPendingOption() {
    value = null
}
