/*
 * Renders a notification feed in Compose: an optional push opt-in reminder card, then one card per
 * notification, with the card chosen by the model's subtype. NotificationsList owns the lazy list
 * state and tells the caller whether the list has scrolled past its first item. Each card's
 * callbacks log analytics, call the shared mark-read, toggle-read or delete helpers, and then pass
 * a newly built list to updateNotificationsList. The passed-in list is never modified here: new
 * lists come from filter or from withReadState's copy. DefaultNotification picks between two
 * layouts for the default model based on an experiment flag.
 */
package fenronix.legacy.uicomponents

import abtesting.ExperimentKey
import ancillary.AncillaryRequest
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import cards.BookingConfirmationNotificationCard
import cards.DefaultNotificationCard
import com.eg.zenlatro.fenronix.R
import app.card.actions.FenroNixEvent
import common.Dimensions
import common.TrackImpression
import common.markNotificationAsRead
import common.onDeleteNotification
import common.toggleNotificationReadState
import experiments.isExperimentEnabled
import extensions.refresh
import model.NotificationMenuItemType
import model.NotificationModel
import model.ReadState
import mutations.MutationViewModel
import navigation.rememberCoroutineNavigator
import permissions.PermissionRequester
import reminder.PushOptInReminderState
import shared.rememberContextInput
import tracking.Analytics
import type.ContextInput

/**
 * The caller owns the list: every read-state change or deletion comes back through
 * updateNotificationsList, and the caller is expected to recompose this list with the new data.
 */
@Composable
internal fun NotificationsList(
    notifications: List<NotificationModel>,
    mutationViewModel: MutationViewModel,
    notificationPermissionHelper: PermissionRequester,
    tracking: Analytics,
    updateNotificationsList: (List<NotificationModel>) -> Unit,
    reminderRequest: AncillaryRequest?,
    onDismissPushOptInReminder: () -> Unit,
    scrollStateCompletion: (Boolean) -> Unit,
    onAction: (FenroNixEvent) -> Unit,
    showPushOptInReminder: Boolean
) {
    // These are created once per list and captured by every item callback below, so all mutation
    // helpers in the Booking branch share them.
    val contextInput = rememberContextInput()
    val composeNavigator = rememberCoroutineNavigator()
    val context = LocalContext.current
    val lazyColumnState = rememberLazyListState()
    // derivedStateOf means readers see a change only when the boolean flips, not on every scroll.
    // Moving from index 0 to 1 flips it to true; moving from 1 to 5 changes nothing.
    val isListScrolled by remember {
        derivedStateOf { lazyColumnState.firstVisibleItemIndex > 0 }
    }
    // This runs on every recomposition of this composable, so the caller may receive the same
    // value many times in a row.
    scrollStateCompletion(isListScrolled)
    // Both strings are resolved here because stringResource is composable and cannot be called
    // inside the non-composable semantics blocks that use them.
    val read = stringResource(R.string.notification_read_state)
    val unread = stringResource(R.string.notification_unread_state)

    LazyColumn(
        modifier =
        Modifier
            .animateContentSize()
            .testTag("NotificationLazyColumn"),
        state = lazyColumnState
    ) {
        // The reminder item appears only when a request exists and showPushOptInReminder is true.
        // Either condition alone adds nothing to the list.
        if (reminderRequest != null) {
            // A new state object is built each time the list content lambda runs. Its key serves
            // both as the lazy item key and as the impression key.
            val reminderState = PushOptInReminderState(reminderRequest)
            if (showPushOptInReminder) {
                item(key = reminderState.key) {
                    // The impression callback logs the reminder as displayed, tied to the same key
                    // and list state as the item.
                    TrackImpression(reminderState.key, lazyColumnState) {
                        tracking.pushOptInReminderDisplayed(reminderRequest)
                    }
                    PushOptInReminderCard(
                        Modifier
                            .animateItem()
                            .fillMaxWidth()
                            .padding(Dimensions.spacing)
                            .testTag("PushOptInReminder"),
                        reminderState,
                        notificationPermissionHelper,
                        tracking,
                        {
                            // On dismiss, analytics is logged first, then the local dismissal
                            // callback runs, then the dismiss event goes to onAction.
                            tracking.dismissPushOptInReminder(reminderRequest)
                            onDismissPushOptInReminder()
                            onAction(FenroNixEvent.OnDismissPushOptInReminder)
                        },
                        {
                            // Enabling logs the tap and requests permission with the
                            // populated-state source. Nothing here hides the reminder afterwards.
                            tracking.enablePushOptInReminder(reminderRequest)
                            onAction(
                                FenroNixEvent.RequestPushPermission(
                                    PermissionRequester.Source.COMMUNICATION_NOTIFICATION_CENTER_POPULATED_STATE
                                )
                            )
                        }
                    )
                }
            }
        }
        // Keying by id keeps each item's remembered cardState attached to its notification when
        // other items are removed. Compose's lazy lists require these keys to be unique, so
        // duplicate ids are not allowed.
        itemsIndexed(
            notifications,
            key = { _, item -> item.id }
        ) { index, notification ->
            val cardState = remember {
                // The value is remembered per key from the first composition. A later model with
                // the same id does not replace it; it changes only through whatever
                // cardState.refresh() does.
                mutableStateOf(notification)
            }
            TrackImpression(notification.id, lazyColumnState) {
                // A notification with null impressionAnalytics still goes through TrackImpression
                // but logs nothing.
                notification.impressionAnalytics?.let { tracking.notificationCtaTapped(it) }
            }

            when (notification) {
                is NotificationModel.BookingConfirmationNotificationModel -> {
                    // In this branch animateItem and the test tag are applied here, while the
                    // default branch adds them inside DefaultNotification.
                    val modifier = Modifier
                        .animateItem()
                        .semantics(mergeDescendants = true) {
                            role = Role.Button
                            // Any read state other than READ is announced with the unread string.
                            stateDescription = when (notification.readState) {
                                ReadState.READ -> read
                                else -> unread
                            }
                        }
                        .testTag("NotificationItem")
                    // The card draws from cardState rather than from notification, so what it
                    // shows depends on the remembered state.
                    val bookingCardState = cardState.value as NotificationModel.BookingConfirmationNotificationModel

                    BookingConfirmationNotificationCard(
                        modifier,
                        bookingCardState,
                        {
                            // Toggle path: when the helper's completion runs, the card state is
                            // refreshed first and then the list is rebuilt with the new read
                            // state.
                            toggleNotificationReadState(
                                notification,
                                tracking,
                                mutationViewModel,
                                contextInput,
                                composeNavigator
                            ) { reverseState ->
                                cardState.refresh()
                                // index is the position captured when this item was composed.
                                // withReadState replaces the item at that position in this
                                // composition's notifications list.
                                updateNotificationsList(withReadState(notifications, index, reverseState))
                            }
                        },
                        {
                            // On a completed delete, every entry with this notification's id is
                            // filtered out and the shorter list is handed to the caller.
                            onDeleteNotification(
                                notification,
                                tracking,
                                mutationViewModel,
                                contextInput,
                                composeNavigator
                            ) {
                                updateNotificationsList(notifications.filter { it.id != notification.id })
                            }
                        },
                        {
                            // Tracks the menu item that opens the notification's link before navigating to it
                            notification.menu.items
                                .firstOrNull { it.type is NotificationMenuItemType.Link }
                                ?.analytics
                                ?.let { tracking.notificationCtaTapped(it) }
                            // Unlike the tap handlers below, the menu link builds its event
                            // through create rather than the three-argument constructor.
                            onAction(FenroNixEvent.ContextualEvent.create(context, notification.deeplink))
                        },
                        {
                            // This runs when the card's menu callback fires. It only logs the
                            // menu's analytics, when present.
                            notification.menu.analytics?.let { tracking.notificationCtaTapped(it) }
                        },
                        {
                            // This logs the booking details' card analytics and does nothing else.
                            notification.bookingDetails.cardAnalytics?.let { tracking.notificationCtaTapped(it) }
                        },
                        {
                            // This callback receives a value from the card (it) and uses it as the
                            // event target at the end, not the notification's own deeplink.
                            notification.bookingDetails.linkAnalytics?.let { analytics ->
                                tracking.notificationCtaTapped(analytics)
                            }
                            markNotificationAsRead(
                                notification,
                                mutationViewModel,
                                contextInput,
                                composeNavigator
                            ) { reverseState ->
                                updateNotificationsList(withReadState(notifications, index, reverseState))
                                // Here the list update happens before the refresh, the reverse of
                                // the toggle path's order.
                                cardState.refresh()
                            }
                            // onAction runs as soon as markNotificationAsRead returns, whether or
                            // not its completion lambda has run yet.
                            onAction(FenroNixEvent.ContextualEvent(context, it, false))
                        },
                        {
                            // Whole-card tap: log the click analytics, mark the notification read,
                            // then open its deeplink with the same ordering as the link handler
                            // above.
                            notification.clickAnalytics?.let { tracking.notificationCtaTapped(it) }
                            markNotificationAsRead(
                                notification,
                                mutationViewModel,
                                contextInput,
                                composeNavigator
                            ) { reverseState ->
                                updateNotificationsList(withReadState(notifications, index, reverseState))
                                cardState.refresh()
                            }
                            onAction(FenroNixEvent.ContextualEvent(context, notification.deeplink, false))
                        }
                    )
                }
                is NotificationModel.DefaultNotificationModel -> {
                    // This branch applies no animateItem or test tag here; DefaultNotification
                    // adds both.
                    val modifier = Modifier.semantics(mergeDescendants = true) {
                        role = Role.Button
                        stateDescription = when (notification.readState) {
                            ReadState.READ -> read
                            else -> unread
                        }
                    }
                    val defaultCardState = cardState.value as NotificationModel.DefaultNotificationModel
                    // The flag is read on each composition of the item and decides which layout
                    // DefaultNotification uses.
                    val isBookingConfirmationInboxEnabled =
                        ExperimentKey.BookingConfirmationInbox.isExperimentEnabled()

                    DefaultNotification(
                        modifier = modifier,
                        notification = defaultCardState,
                        isBookingConfirmationInboxEnabled = isBookingConfirmationInboxEnabled,
                        tracking = tracking,
                        mutationViewModel = mutationViewModel,
                        contextInput = contextInput,
                        updateReadState = { reverseState ->
                            cardState.refresh()
                            updateNotificationsList(withReadState(notifications, index, reverseState))
                        },
                        removeNotification = {
                            updateNotificationsList(notifications.filter { it.id != notification.id })
                        },
                        onMenuLinkClick = {
                            // Tracks the menu item that opens the notification's link before navigating to it
                            notification.menu.items
                                .firstOrNull { it.type is NotificationMenuItemType.Link }
                                ?.analytics
                                ?.let { tracking.notificationCtaTapped(it) }
                            onAction(FenroNixEvent.ContextualEvent.create(context, notification.deeplink))
                        },
                        openNotification = {
                            onAction(FenroNixEvent.ContextualEvent(context, notification.deeplink, false))
                        }
                    )
                }
            }
        }
    }
}

/**
 * DefaultNotification needs the LazyItemScope receiver for animateItem. Both layouts get the same
 * tap, toggle and delete behaviour, but the argument order differs: the card takes delete before
 * the menu link, while NotificationItem takes it after.
 */
@Composable
private fun LazyItemScope.DefaultNotification(
    modifier: Modifier = Modifier,
    notification: NotificationModel.DefaultNotificationModel,
    isBookingConfirmationInboxEnabled: Boolean,
    tracking: Analytics,
    mutationViewModel: MutationViewModel,
    contextInput: ContextInput,
    updateReadState: (ReadState) -> Unit,
    removeNotification: () -> Unit,
    onMenuLinkClick: () -> Unit,
    openNotification: () -> Unit
) {
    // Each default item creates its own navigator here instead of using the one created in
    // NotificationsList.
    val composeNavigator = rememberCoroutineNavigator()
    if (isBookingConfirmationInboxEnabled) {
        // This layout is used only when the experiment is enabled.
        DefaultNotificationCard(
            modifier
                .animateItem()
                .testTag("NotificationItem"),
            notification,
            {
                // Tap order: log the click, start marking as read with updateReadState as its
                // completion, then open the notification immediately.
                notification.clickAnalytics?.let { tracking.notificationCtaTapped(it) }
                markNotificationAsRead(notification, mutationViewModel, contextInput, composeNavigator, updateReadState)
                openNotification()
            },
            {
                // The caller's updateReadState is passed straight through as the completion, so it
                // refreshes the card and rebuilds the list.
                toggleNotificationReadState(
                    notification,
                    tracking,
                    mutationViewModel,
                    contextInput,
                    composeNavigator,
                    updateReadState
                )
            },
            {
                // On completion, removeNotification filters this id out of the caller's list.
                onDeleteNotification(
                    notification,
                    tracking,
                    mutationViewModel,
                    contextInput,
                    composeNavigator,
                    removeNotification
                )
            },
            onMenuLinkClick,
            {
                // Only the card layout receives this menu-analytics callback. NotificationItem is
                // given tracking directly instead.
                notification.menu.analytics?.let { tracking.notificationCtaTapped(it) }
            }
        )
    } else {
        // This older layout is used when the experiment is disabled.
        NotificationItem(
            modifier
                .animateItem()
                .testTag("NotificationItem"),
            notification,
            tracking,
            {
                // Same tap order as the card layout: log, start marking as read, then open.
                notification.clickAnalytics?.let { analytics -> tracking.notificationCtaTapped(analytics) }
                markNotificationAsRead(notification, mutationViewModel, contextInput, composeNavigator, updateReadState)
                openNotification()
            },
            {
                toggleNotificationReadState(
                    notification,
                    tracking,
                    mutationViewModel,
                    contextInput,
                    composeNavigator,
                    updateReadState
                )
            },
            onMenuLinkClick,
            {
                onDeleteNotification(
                    notification,
                    tracking,
                    mutationViewModel,
                    contextInput,
                    composeNavigator,
                    removeNotification
                )
            }
        )
    }
}

/**
 * Returns a copy of [currentNotifications] in which the item at [index] carries [reverseState] as its read state.
 */
private fun withReadState(
    currentNotifications: List<NotificationModel>,
    index: Int,
    reverseState: ReadState
): List<NotificationModel> {
    // toMutableList makes a new list, so the caller's list stays unchanged. An index outside the
    // list throws IndexOutOfBoundsException.
    val notificationsList = currentNotifications.toMutableList()
    // The when is an expression with no else, so these two subtypes must cover every
    // NotificationModel. Each branch calls the constructor again with every field copied and only
    // the read state swapped in.
    val updatedItem = when (val notificationItem = notificationsList[index]) {
        is NotificationModel.BookingConfirmationNotificationModel -> NotificationModel.BookingConfirmationNotificationModel(
            notificationItem.id,
            notificationItem.title,
            notificationItem.message,
            notificationItem.timestamp,
            notificationItem.icon,
            reverseState,
            notificationItem.menu,
            notificationItem.deeplink,
            notificationItem.impressionAnalytics,
            notificationItem.clickAnalytics,
            notificationItem.bookingDetails
        )
        is NotificationModel.DefaultNotificationModel -> NotificationModel.DefaultNotificationModel(
            notificationItem.id,
            notificationItem.title,
            notificationItem.message,
            notificationItem.timestamp,
            notificationItem.icon,
            reverseState,
            notificationItem.menu,
            notificationItem.deeplink,
            notificationItem.impressionAnalytics,
            notificationItem.clickAnalytics
        )
    }
    // Example: for [A(UNREAD), B(READ)] with index 0 and READ, the result is a new list [A(READ),
    // B(READ)].
    notificationsList[index] = updatedItem
    // The original list and its other elements are left as they were; only the slot at index holds
    // a new object.
    return notificationsList
}
