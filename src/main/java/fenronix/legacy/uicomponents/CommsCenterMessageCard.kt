package fenronix.legacy.uicomponents

import analytics.TrackingHelper as AncillaryRequest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import queries.TripViewModel
import com.eg.zenlatro.fenronix.R
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.ColorTokens
import imagemodel.ImageSize
import imagemodel.ImageType as ImageSource
import messagestate.isMessageRead
import app.providers.SharedProviders
import typography.TextWeight as FontWeight
import textcomponents.TextBlock

@Composable
fun CommsCenterMessageCard(messageCardData: TripViewModel.Card, onMessageClick: ((String) -> Unit)? = null) {
    val isRead = isMessageRead(messageCardData)
    val contentDescriptionRead = stringResource(R.string.message_read_state)
    val contentDescriptionUnread = stringResource(R.string.message_unread_state)
    val trackingInfo = SharedProviders.trackingProvider.current.tracking
    val telemetryProvider = SharedProviders.telemetryProvider.current

    Row(
        modifier = Modifier
            .clickable {
                onMessageClick?.invoke(messageCardData.id)
                AncillaryRequest.track(trackingInfo, telemetryProvider, messageCardData.clickTracking?.event)
            }
            .background(ColorTokens.background)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                top = DesignTokens.spaceVertical,
                end = DesignTokens.spaceInline,
                bottom = DesignTokens.spaceVertical
            )
            .semantics(mergeDescendants = true) {
                role = Role.Button
                contentDescription = if (!isRead) contentDescriptionUnread else contentDescriptionRead
            },
    ) {
        DotAndImage(isRead, messageCardData)
        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
            MessageTitle(messageCardData)
            MessageBody(messageCardData, isRead)
            TimingDetails(messageCardData)
        }
    }
}

@Composable
fun MessageTitle(messageCardData: TripViewModel.Card) {
    messageCardData.title?.text?.let {
        TextBlock(
            Modifier.padding(bottom = DesignTokens.spaceBottom),
            it,
            TextOverflow.Ellipsis,
            3
        )
    }
}

@Composable
fun MessageBody(messageCardData: TripViewModel.Card, isRead: Boolean) {
    messageCardData.body.items?.forEach {
        TextBlock(
            Modifier.padding(top = DesignTokens.spaceSmall),
            if (isRead) it.text.copy(fontWeight = FontWeight.NORMAL) else it.text,
            TextOverflow.Ellipsis,
            2
        )
    }
}

@Composable
fun TimingDetails(messageCardData: TripViewModel.Card) {
    messageCardData.timing?.text?.let {
        TextBlock(
            Modifier.padding(top = DesignTokens.spaceTop),
            it
        )
    }
}

@Composable
fun UnreadDot(modifier: Modifier) {
    Box(
        modifier.padding(start = DesignTokens.spaceInline).size(8.dp).background(ColorTokens.linkColor, CircleShape)
    )
}

@Composable
fun DotAndImage(
    isRead: Boolean,
    messageCardData: TripViewModel.Card,
) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
    ) {
        val (unreadDot, messageImage) = createRefs()
        if (!isRead) {
            // The dot sits at the start, vertically centred on the image.
            UnreadDot(
                modifier = Modifier
                    .constrainAs(unreadDot) {
                        top.linkTo(messageImage.top)
                        bottom.linkTo(messageImage.bottom)
                        start.linkTo(parent.start)
                    }
            )
        }
        CardImage(
            modifier = Modifier.constrainAs(messageImage) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            messageCardData = messageCardData
        )
    }
}

@Composable
fun CardImage(
    modifier: Modifier,
    messageCardData: TripViewModel.Card,
) {
    EGDSImage(
        ImageSource.Remote(messageCardData.cardImage.image.url),
        modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(
                start = DesignTokens.spaceStart,
                end = DesignTokens.spaceEnd
            ),
        messageCardData.cardImage.image.description,
        ImageSize.Fixed(
            DesignTokens.imageSize,
            DesignTokens.imageSize,
        )
    )
}
