package fenronix.legacy.uicomponents

import analytics.AncillaryRequest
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
import androidx.constraintlayout.compose.ConstraintLayout
import cards.TripViewModel
import com.eg.zenlatro.fenronix.R
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.tokens.DesignTokens
import icon.AppIconType
import icon.IconShape
import icon.IconSpec
import icon.IconTint
import iconcomponents.EGDSIcon
import image.CardContent
import image.ElementContext
import image.ImagePriority
import image.ImageSize
import image.ImageSource
import image.ModuleLevel
import imagemapping.toImageFormat
import messagestate.isMessageRead
import app.providers.SharedProviders
import schema.FontWeight
import textcomponents.TextBlock
import theme.EgdsTheme
import tracking.toTracking

@Composable
fun CommsCenterMessageCard(messageCardData: TripViewModel.MessageCardData, onMessageClick: ((String) -> Unit)? = null) {
    val isRead = isMessageRead(messageCardData)
    val contentDescriptionRead = stringResource(R.string.message_read_state)
    val contentDescriptionUnread = stringResource(R.string.message_unread_state)
    val trackingInfo = SharedProviders.trackingProvider.current.toTracking()
    val telemetryProvider = SharedProviders.telemetryProvider.current

    Row(
        modifier = Modifier
            .clickable {
                onMessageClick?.invoke(messageCardData.id)
                AncillaryRequest.track(trackingInfo, telemetryProvider, messageCardData.clickTracking?.event)
            }
            .background(EgdsTheme.colors.background)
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
fun MessageTitle(messageCardData: TripViewModel.MessageCardData) {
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
fun MessageBody(messageCardData: TripViewModel.MessageCardData, isRead: Boolean) {
    messageCardData.body.items?.forEach {
        TextBlock(
            Modifier.padding(top = DesignTokens.spaceSmall),
            if (isRead) it.text.copy(fontWeight = FontWeight.REGULAR) else it.text,
            TextOverflow.Ellipsis,
            2
        )
    }
}

@Composable
fun TimingDetails(messageCardData: TripViewModel.MessageCardData) {
    messageCardData.timing?.text?.let {
        TextBlock(
            Modifier.padding(top = DesignTokens.spaceTop),
            it
        )
    }
}

@Composable
fun UnreadDot(modifier: Modifier) {
    EGDSIcon(
        IconSpec.AppIcon(IconShape.Typed(AppIconType.INLINE), IconTint.Default),
        modifier.padding(start = DesignTokens.spaceInline)
    )
}

@Composable
fun DotAndImage(
    isRead: Boolean,
    messageCardData: TripViewModel.MessageCardData,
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
    messageCardData: TripViewModel.MessageCardData,
) {
    EGDSImage(
        ImageSource.QueryConfig(messageCardData.cardImage.image.url),
        modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(
                start = DesignTokens.spaceStart,
                end = DesignTokens.spaceEnd
            ),
        messageCardData.cardImage.image.description,
        ImageSize.Size(
            DesignTokens.imageSize,
            DesignTokens.imageSize,
            null,
        ),
        messageCardData.cardImage.image.format.toImageFormat(),
        ElementContext(CardContent.STANDARD, setOf(ModuleLevel.ALL)),
        ImagePriority.COVER
    )
}
