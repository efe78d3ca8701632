/*
 * Builds the shop screen's top bar in Compose and handles its close and share actions. ShopToolBar
 * draws a spacer and a toolbar with a close icon and a share action, with an optional centered
 * title laid over them. ShopHeader leaves the drawing to ShopHeaderBar and sends its actions
 * through handleCloseClick. On close, if the survey experiment is on and the survey has not been
 * shown, a survey is shown and a preference flag is stored instead of leaving the screen.
 * Otherwise closeShop tracks the click and finishes the hosting Activity. shareShop tracks the
 * click and opens the system share chooser with plain text.
 */
package affiliate2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.content.ContextCompat
import ba2.LocalSurveySource
import ba2.SurveySource
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.R
import com.renvarix.egds.tokens.SpacingTokens
import hj4.TextWeight
import hj4.TypographyStyle
import ij4.SurveyCloseIcon
import ij4.ToolBarAction
import ij4.ToolBarModel
import ij4.ToolBarNavAction
import ij4.ToolBarStyle
import app.providers.SharedProviders
import app.analytics.tracking.TrackingEvents
import l14.ExperimentProvider
import l14.Tracking
import l14.createTracking
import pe.ActionEvent
import pe.CloseAction
import pe.ShareAction
import pe.ShopHeaderModel
import ug4.DesignTokens
import v92.ShopHeaderBar
import xg4.ToolBar

@Composable
fun ShopToolBar(
    shopHeader: ShopHeaderModel,
    creatorShopTitle: String?,
){
    // Tracking is created from the composition-local provider and passed to both click handlers.
    val trackingProvider = SharedProviders.trackingProvider.current
    val tracking = createTracking(trackingProvider)
    val context = LocalContext.current
    val ancillaryCardContentShare = shopHeader.d().a()
    val ancillaryCardContentClose = shopHeader.b().a()
    // closeAction and shareAction are resolved once per composition and captured by the click
    // lambdas below.
    val closeAction = ancillaryCardContentClose.a().a().e()
    val shareAction = ancillaryCardContentShare.a().a().x()
    Column {
        // A full-width spacer, drawn in the background color and as tall as the large spacing
        // token, sits above the toolbar.
        Box(
            modifier = Modifier
                .background(DesignTokens.colors.background)
                .height(SpacingTokens.large)
                .fillMaxWidth()
        )

        // The Box lets the title lie over the toolbar, centered on it through align.
        Box {

            // Used as the close icon's content description; a null value becomes an empty string.
            val subTitle = ancillaryCardContentClose.b().a().a()
            ToolBar(
                toolBarModel = ToolBarModel(
                    navAction = ToolBarNavAction(
                        icon = SurveyCloseIcon.CLOSE,
                        contentDescription = subTitle ?: "",
                        onNavAction = {
                            closeShop(
                                closeAction,
                                tracking,
                                context
                            )
                        }
                    ),
                    style = ToolBarStyle.STANDARD,
                    actionEvent = listOf(
                        ToolBarAction(
                            resId = R.drawable.icon__share,
                            rightIconContentDescription = ancillaryCardContentShare.b().a().a(),
                            onAction = {
                                shareShop(
                                    shareAction = shareAction,
                                    tracking,
                                    creatorShopTitle,
                                    context
                                )
                            }
                        )
                    )
                ),modifier = Modifier.testTag("toolBar")
            )
            // Without a title, only the toolbar shows. A long title is cut to two lines with an
            // ellipsis and is marked as a heading for accessibility.
            if (creatorShopTitle != null) {
                Text(
                    text = creatorShopTitle,
                    style = TypographyStyle.Heading(TextWeight.MEDIUM, textAlign = TextAlign.Center),
                    modifier = Modifier
                        .testTag("creatorShopTitle")
                        .align(Alignment.Center)
                        .semantics { heading() },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

@Composable
fun ShopHeader(
    shopHeader: ShopHeaderModel,
    affiliateShopName: String,
    modifier: Modifier,
) {
    val surveySource = LocalSurveySource.current
    val experimentProvider = SharedProviders.experimentProvider.current
    val trackingProvider = SharedProviders.trackingProvider.current
    val tracking = createTracking(trackingProvider)
    val context = LocalContext.current
    // This close action is read through a different accessor chain than the one in ShopToolBar,
    // and it may be null.
    val closeAction = shopHeader.b().a().a().a().e()
    val onAction: (ActionEvent) -> Unit = { event ->
        handleCloseClick(
            experimentProvider,
            context,
            surveySource,
            tracking,
            closeAction,
            event
        )
    }
    // The title passed here is fixed text that matches the page name used in tracking.
    ShopHeaderBar(
        modifier = modifier,
        title = "Travel Shop",
        shopHeader = shopHeader,
        affiliateShopName = affiliateShopName,
        onAction = onAction
    )
}

/**
 * Treats every action from the header bar as a close click.
 */
private fun handleCloseClick(
    experimentProvider: ExperimentProvider,
    context: Context,
    surveySource: SurveySource,
    tracking: Tracking,
    closeAction: CloseAction?,
    event: ActionEvent,
) {
    val isSurveyEnabled = HeaderDataState.isAffiliateSurveyEnabled(experimentProvider)
    // On a close with the experiment on and no flag stored, the survey is shown, the flag is
    // stored and a close-upload event is tracked, and the Activity stays open. Any later close, or
    // any close with the experiment off, goes to closeShop.
    if (isSurveyEnabled && !hasAffiliateSurveyBeenShown(context)) {
        surveySource.showSurvey(context, "SURVEY_ID_PLACEHOLDER", "SURVEY_SOURCE_ID_PLACEHOLDER")
        setAffiliateSurveyShown(context, true)
        TrackingEvents.trackAffiliateCloseUpload(tracking)
    } else {
        closeShop(
            closeAction = closeAction,
            tracking = tracking,
            context = context
        )
    }
}

/**
 * Uses the same preference file as AffiliateSurveyViewModel but a different key, so the two survey
 * flags are kept apart.
 */
fun hasAffiliateSurveyBeenShown(context: Context): Boolean {
    return context.getSharedPreferences(
        "affiliates_shared_pref",
        Context.MODE_PRIVATE
    ).getBoolean("affiliates_survey_pref", false)
}

fun closeShop(
    closeAction: CloseAction?,
    tracking: Tracking,
    context: Context,
) {
    // Tracking is skipped when closeAction is null, but the Activity still finishes.
    closeAction?.let {
        TrackingEvents.trackCloseAction(
            tracking = tracking,
            trackingData = it,
            pageName = "Travel Shop"
        )
    }
    // context must be an Activity; any other Context makes this cast throw ClassCastException.
    val creatorShopActivity = context as Activity
    creatorShopActivity.finish()
}

fun shareShop(
    shareAction: ShareAction?,
    tracking: Tracking,
    affiliateShopName: String?,
    context: Context,
) {
    shareAction?.let {
        TrackingEvents.trackShareAction(
            tracking = tracking,
            trackingData = it,
            pageName = "Travel Shop"
        )
    }
    // With a null shareAction, the intent carries no text extra, only the title.
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        if (shareAction != null) {
            putExtra(Intent.EXTRA_TEXT, shareAction.c())
        }
        type = "text/plain"
        putExtra(Intent.EXTRA_TITLE, affiliateShopName)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    // createChooser with a null title wraps sendIntent so the system picker is shown, even when a
    // default share app exists.
    val shareIntent = Intent.createChooser(sendIntent, null)
    ContextCompat.startActivity(context, shareIntent, null)
}
