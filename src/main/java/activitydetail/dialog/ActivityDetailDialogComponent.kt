/*
 * Builds a Compose dialog that shows an activity's details and can open a full-screen reviews view
 * on top of it. ActivityDetailDialogComponent keeps two remembered states. The first, sheetState,
 * is set true by the DialogHost callback in the sheet content; that makes ReviewComponent show its
 * FullScreenDialog. The second holds the latest analytics reported by DialogHost, and it is
 * tracked when the reviews view is dismissed, which also resets the flag. An impression event is
 * tracked once when the component first enters composition.
 */
package activitydetail.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import c62.AncillaryRequest
import productreviews.ProductReviewsList
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import d72.ShoppingPath
import e72.DialogHost
import e72.SeatListItem
import h62.ActivityFaq
import hj2.FullScreenDialog
import hj2.Sheet
import hj2.SheetConfig
import faq.FaqViewModelFactory
import app.providers.LocalTrackingProvider
import j52.reviewsInput
import app.lx.reviews.ButtonComponents
import l62.GalleryInput
import m62.ActivityGallery
import m62.DashboardViewModel
import n72.LxReviewViewModelFactory
import bottomsheet.SheetDialog
import sj2.trackEvent
import u72.PropertyDetails
import v52.CardModel
import v72.FullScreenDialogHelper
import v72.PropertyCardData
import xi4.DialogContent
import app.content.CustomerNotificationContent
import app.content.ShoppingPathType

/**
 * Shows the immersive reviews list inside a Sheet only when isExpanded is true and
 * customerNotification is non-null. For example, isExpanded true with a null notification still
 * renders ButtonComponents.
 */
@Composable
fun ActivityReviewDetails(
    isExpanded: Boolean,
    activityID: String,
    customerNotification: CustomerNotificationContent? = null,
    launchUrl: (String) -> Unit,
    onDismiss: () -> Unit,
    reviewsViewModelFactory: LxReviewViewModelFactory,
    shoppingPath: ShoppingPathType,
) {
    if (isExpanded && customerNotification != null) {
        // Activity review details are sheet content therefore the content below is wrapped in a
        // sheet
        Sheet(
            SheetConfig(
                sheetContent = {
                    Column(modifier = Modifier.testTag("LXProductReviewsList")) {
                        ProductReviewsList(
                            activityId = activityID,
                            customerNotification = reviewsInput(customerNotification, activityID),
                            onBrandCustomerNotificationName = launchUrl,
                            onReviewClicked = null,
                            immersive = true,
                        )
                    }
                },
                onDismissCalled = onDismiss,
            )
        )
    } else {
        // A tap on the review button calls the caller's onDismiss, so the caller decides what
        // closes.
        ButtonComponents(
            lxReviewViewModelFactory = reviewsViewModelFactory,
            activityId = activityID,
            shoppingPath = shoppingPath,
            onReviewButtonTapped = { onDismiss() },
        )
    }
}

/**
 * Renders nothing while isExpanded is false. Its own isExpanded controls the FullScreenDialog,
 * while showSheet becomes the inner isExpanded that picks sheet or buttons in
 * ActivityReviewDetails.
 */
@Composable
fun ReviewComponent(
    activityID: String,
    reviewsViewModelFactory: LxReviewViewModelFactory,
    isExpanded: Boolean,
    shoppingPath: ShoppingPathType,
    customerNotification: CustomerNotificationContent? = null,
    showSheet: Boolean = false,
    launchUrl: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    if (isExpanded) {
        FullScreenDialog(onDismiss = onDismiss) {
            ActivityReviewDetails(
                isExpanded = showSheet,
                activityID = activityID,
                customerNotification = customerNotification,
                launchUrl = launchUrl,
                onDismiss = onDismiss,
                reviewsViewModelFactory = reviewsViewModelFactory,
                shoppingPath = shoppingPath,
            )
        }
    }
}

/**
 * Activity Detail Dialog Component. This is a dialog that shows activity details along with
 * a reviews dialog.
 */
@Composable
fun ActivityDetailDialogComponent(
    activityDetail: CardModel?,
    pdpDataHelper: AncillaryRequest,
    galleryViewModelFactory: DashboardViewModel,
    overviewViewModelFactory: SeatListItem,
    staticViewModelFactory: FullScreenDialogHelper,
    reviewsViewModelFactory: LxReviewViewModelFactory,
    faqViewModelFactory: FaqViewModelFactory,
    isExpanded: Boolean = false,
    showHeader: Boolean = false,
    onDismiss: () -> Unit = {},
) {
    // requireNotNull throws IllegalArgumentException if no tracking provider is in the
    // composition.
    val tracking = requireNotNull(LocalTrackingProvider.current).tracking
    // Keying on Unit runs this once per entry into composition, so recomposition does not resend
    // the impression. A null activityDetail sends nothing.
    LaunchedEffect(Unit) {
        activityDetail?.let {
            trackEvent(tracking, it.impressionAnalytics)
        }
    }

    // Holds whether the reviews dialog is showing. It is remembered, so it survives recomposition
    // but resets if the component leaves composition.
    val sheetState = remember { mutableStateOf(false) }
    // Stays null until DialogHost reports analytics. The reviews dismiss handler sends whatever
    // value is held at that moment.
    val analytics = remember { mutableStateOf<ClientSideAnalytics?>(null) }

    // Expanded dialogs report the PACKAGE shopping path to reviews, and all others report
    // STANDALONE.
    val shoppingPath = if (isExpanded) ShoppingPathType.PACKAGE else ShoppingPathType.STANDALONE

    // customerNotification and showSheet keep their defaults, so ActivityReviewDetails always
    // takes its ButtonComponents branch here. A null activityId becomes an empty string.
    ReviewComponent(
        activityID = pdpDataHelper.activityId ?: "",
        reviewsViewModelFactory = reviewsViewModelFactory,
        isExpanded = sheetState.value,
        shoppingPath = shoppingPath,
        launchUrl = {},
        onDismiss = {
            trackEvent(tracking, analytics.value)
            sheetState.value = false
        }
    )

    // The primary action and the sheet's own dismissal both track closeAnalytics before calling
    // onDismiss, so either way of closing records the same event.
    SheetDialog(
        headerData =
            DialogContent.HeaderData(
                headerText = activityDetail?.title ?: "",
                specialOfferText = activityDetail?.subtitle,
                coreContent = {
                    ActivityDetailDialogSheetContent(
                        ancillaryRequest = pdpDataHelper,
                        dashboardViewModel = galleryViewModelFactory,
                        seatListItem = overviewViewModelFactory,
                        fullScreenDialogHelper = staticViewModelFactory,
                        faqViewModelFactory = faqViewModelFactory,
                        isExpanded = isExpanded,
                        showHeader = showHeader,
                        onDismiss = { sheetState.value = true },
                        onAnalyticsChanged = { analytics.value = it }
                    )
                },
                primaryAction = {
                    trackEvent(tracking, activityDetail?.closeAnalytics)
                    onDismiss()
                },
                showDivider = false
            ),
        true,
        false,
        onDismiss = {
            trackEvent(tracking, activityDetail?.closeAnalytics)
            onDismiss()
        }
    )
}

/**
 * Stacks gallery, DialogHost, property card and optional FAQ in one scrolling column, each built
 * from ancillaryRequest's activityId and analytics.
 */
@Composable
private fun ActivityDetailDialogSheetContent(
    ancillaryRequest: AncillaryRequest,
    dashboardViewModel: DashboardViewModel,
    seatListItem: SeatListItem,
    fullScreenDialogHelper: FullScreenDialogHelper,
    faqViewModelFactory: FaqViewModelFactory,
    isExpanded: Boolean,
    showHeader: Boolean,
    onDismiss: () -> Unit,
    onAnalyticsChanged: (ClientSideAnalytics) -> Unit
) {
    // The scroll state is remembered so the scroll position persists across recompositions.
    Column(
        modifier = Modifier.fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        ActivityGallery(
            GalleryInput(ancillaryRequest.activityId, ancillaryRequest.analytics),
            galleryViewModelFactory = dashboardViewModel
        )
        // The onDismiss passed here is the parent's lambda that sets sheetState true, so this
        // callback opens the reviews view. onAnalyticsChanged feeds the parent's stored analytics.
        DialogHost(
            dialogState = ShoppingPath(activityId = ancillaryRequest.activityId,
                analytics = ancillaryRequest.analytics,
                cardId = ancillaryRequest.cardId),
            seatListItem = seatListItem,
            onDismiss = onDismiss,
            onAnalyticsChanged = onAnalyticsChanged
        )
        PropertyCardData(
            properyDetails = PropertyDetails(ancillaryRequest.activityId, ancillaryRequest.analytics),
            fullScreenDialogHelper = fullScreenDialogHelper,
        )
        // The FAQ appears only when showHeader is true. isExpanded is passed for both of its
        // boolean arguments, and a null activityId becomes an empty string.
        if (showHeader) {
            ActivityFaq(ancillaryRequest.activityId ?: "", isExpanded, isExpanded, faqViewModelFactory)
        }
    }
}
