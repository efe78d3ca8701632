/*
 * Shows a bordered card that lists send-request entries, and only when the collection holds at
 * least one item. renderCollectionCard builds the card with a title, a spacer and one row per
 * item, then adds a gap below the card. renderSendRequestItem draws each row: an avatar if there
 * is a photo URL, the first name, and a small pending button if there is a label. A spacer follows
 * each row, so the rows are spaced out inside the card's column.
 */
package app.alvarex.peopleyoumayknow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import avatars.AvatarContent
import avatars.AvatarSize
import buttons.ButtonSize
import cards.Border
import cards.CardContent
import cards.CardProps
import cards.CardVariant
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.PendingButton
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.components.core.composables.avatar.Avatar
import com.renvarix.egds.tokens.DesignTokens
import fragments.SendRequestCollection
import textstyle.TextTruncation
import typography.TextWeight
import typography.TypographyStyle

@Composable
fun renderCollectionCard(collection: SendRequestCollection?) {
    // The safe call turns a null collection into null items, so isNullOrEmpty covers both null and
    // an empty list. In either case nothing at all is emitted, not even the trailing spacer.
    val items = collection?.items
    if (collection != null && !items.isNullOrEmpty()) {
        CollectionCard(
            cardProps = CardProps(
                content = CardContent(false) {
                    Column(
                        modifier = Modifier
                            .padding(DesignTokens.cardPadding)
                            .testTag("alvaRexSendRequestCollectionCardColumn"),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = collection.title,
                            style = TypographyStyle.Title(TextWeight.MEDIUM),
                            modifier = Modifier.testTag("sendRequestCollectionCard")
                        )

                        Spacer(
                            modifier = Modifier
                                .padding(top = DesignTokens.titleSpacing)
                                .testTag("spacerAlvaRexCollectionSendRequestCard")
                        )

                        // After the null check above, collection is smart-cast to non-null. Items
                        // render in list order, and each adds its own bottom spacer, so the last
                        // row is also followed by spacing.
                        collection.items.forEach { item ->
                            renderSendRequestItem(item)
                        }
                    }
                },
                variant = CardVariant.PRIMARY,
                border = Border.DEFAULT
            ),
            modifier = Modifier.fillMaxWidth()
        )

        // This gap separates the card from whatever the caller places next, and it exists only
        // when the card is shown.
        Spacer(Modifier.padding(DesignTokens.gapSpacing))
    }
}

@Composable
fun renderSendRequestItem(item: SendRequestCollection.Item) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("alvaRexSendRequestItemRow"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar appears only when the photo URL is non-null. Without it, the row starts with
        // the spacer below.
        item.profile.photo.url?.let { image ->
            Avatar(
                content = AvatarContent.Image(image),
                size = AvatarSize.LARGE
            )
        }

        // The spacer is placed whether or not an avatar was drawn.
        Spacer(modifier = Modifier.padding(horizontal = DesignTokens.gapSpacing))

        // weight(1f) lets the name take all width left in the row, which pushes the button to the
        // end. Ellipsis truncation keeps a long name from crowding the button out.
        Text(
            text = item.profile.firstName,
            style = TypographyStyle.Body(
                TextWeight.NORMAL,
                overflow = TextTruncation.Ellipsis
            ),
            modifier = Modifier
                .weight(1f)
                .testTag("alvaRexSendRequestFirstName")
        )

        // The button appears only when a label exists. With a null label, the row ends after the
        // name.
        item.action.button.label?.let { buttonText ->
            PendingButton(
                text = buttonText,
                modifier = Modifier.testTag("alvaRexCollectionSendRequestPendingButton"),
                buttonSize = ButtonSize.Small,
                disabled = false,
                isLoading = false
            )
        }
    }

    // This spacer sits outside the Row, so it stacks below the row in the calling Column.
    Spacer(modifier = Modifier.padding(top = DesignTokens.itemSpacing))
}
