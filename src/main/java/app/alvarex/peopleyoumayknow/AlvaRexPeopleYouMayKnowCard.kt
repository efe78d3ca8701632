/*
 * Renders a card of suggested people in which each row shows an avatar, a name and a connect
 * button. Tapping the button first sends one tracking event per analytics entry and then hands the
 * connection id to the caller's callback. The top composable builds the card and one row per
 * person. Each row gets a Tracking from the shared provider and passes it, with the callback, to
 * the click handler. Null fields are skipped rather than defaulted, so a row simply leaves out
 * whatever it lacks.
 */
package app.alvarex.peopleyoumayknow

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import app.content.ConnectionActionType
import app.providers.SharedProviders

import avatar.AvatarData
import avatar.AvatarSize

import card.Border
import card.CardContent
import card.CardProps
import card.CardVariant

import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.components.core.composables.avatar.Avatar
import com.renvarix.egds.tokens.DesignTokens

import connection.hub.tracking.trackSocialConnection

import fragments.PeopleYouMayKnowData

import textstyle.TextAlignment

import tracking.Tracking
import tracking.rememberTracking

import typography.TextWeight
import typography.TypographyAttributes

/**
 * Draws nothing, not even the trailing spacer, when data or its people list is null or the list is
 * empty.
 */
@Composable
fun AlvaRexPeopleYouMayKnowCollectionCard(data: PeopleYouMayKnowData?, callBack: (String, ConnectionActionType) -> Unit) {
    data?.people?.let { personKnows ->
        if (personKnows.isNotEmpty()) {
            CollectionCard(
                props = CardProps(
                    content = CardContent(false) {
                        Column(modifier = Modifier.padding(DesignTokens.contentPadding).testTag("alvaRexPeopleYouMayKnowColumn")) {
                            // When the heading is null, only the spacer below it is drawn.
                            data?.heading?.let { heading ->
                                Text(
                                    text = heading,
                                    typographyAttributes = TypographyAttributes.Heading(weight = TextWeight.MEDIUM),
                                    modifier = Modifier.testTag("alvaRexPeopleYouMayKnowHeading")
                                )
                            }
                            Spacer(modifier = Modifier.padding(top = DesignTokens.headingSpacing))
                            // A null entry still gets a row containing only spacers, because the
                            // item composable accepts a null person.
                            data?.people?.forEach { person -> PeopleYouMayKnowCollectionCardItem(person, callBack) }
                        }
                    },
                    variant = CardVariant.PRIMARY,
                    border = Border.DEFAULT,
                ),
                modifier = Modifier.fillMaxWidth().testTag("alvaRexPeopleYouMayKnowCard")
            )
            // Gap below the card; it appears only when the card itself is drawn.
            Spacer(modifier = Modifier.padding(DesignTokens.itemSpacing))
        }
    }
}

@Composable
fun PeopleYouMayKnowCollectionCardItem(person: PeopleYouMayKnowData.PeopleYouMayKnowPerson?, callBack: (String, ConnectionActionType) -> Unit) {
    // This instance comes from the current shared tracking provider and is the one the click
    // handler reports through.
    val tracking = rememberTracking(trackingModel = SharedProviders.trackingProvider.current)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().testTag("alvaRexPeopleYouMayKnowRow")
    ) {
        // Only text avatars are shown; a person without avatar text gets no avatar, and the name
        // moves to the row start after the spacer.
        person?.profile?.avatar?.text?.let {
            Avatar(
                avatarData = AvatarData.Text(it),
                avatarSize = AvatarSize.LARGE,
            )
        }

        Spacer(modifier = Modifier.padding(horizontal = DesignTokens.itemSpacing))
        // Weight 1 lets the name take the remaining width, pushing the button to the row's end.
        person?.profile?.name?.let {
            Text(
                text = it,
                typographyAttributes = TypographyAttributes.Body(weight = TextWeight.NORMAL, alignment = TextAlignment.Start),
                modifier = Modifier.weight(1f),
            )
        }
        // The button exists only when its text is present, so a person without button text cannot
        // be connected from this row.
        person?.action?.button?.text?.let {
            Text(
                text = it,
                typographyAttributes = TypographyAttributes.Body(weight = TextWeight.MEDIUM),
                modifier = Modifier
                    .border(
                        border = BorderStroke(width = 1.dp, color = Color.Black),
                        shape = RoundedCornerShape(30.dp)
                    )
                    .padding(horizontal = DesignTokens.rowSpacing, vertical = DesignTokens.itemSpacing)
                    .clickable { person?.onPeopleYouMayKnowConnectClick(tracking, callBack) }
                    .testTag("alvaRexPeopleYpuMayKnowConnectButton")
            )
        }
    }
    // Gap after every row, including the last one inside the card.
    Spacer(modifier = Modifier.padding(top = DesignTokens.rowSpacing))
}

// Reports the connect analytics, then hands the connection id to the callback as a request.
private fun PeopleYouMayKnowData.PeopleYouMayKnowPerson.onPeopleYouMayKnowConnectClick(
    tracking: Tracking,
    callBack: (String, ConnectionActionType) -> Unit
) {
    // Tracking and the callback each check buttonAction on their own, so missing analytics does
    // not block the callback and a missing id does not block tracking.
    action.buttonAction?.let {
        it.socialConnection?.let { actionableData ->
            actionableData.analytics?.let { actionalData ->
                actionalData.forEach(tracking::trackSocialConnection)
            }
        }
    }
    // The callback fires only when the social connection has a non-null id.
    action.buttonAction?.let {
        it.socialConnection?.id?.let { id ->
            callBack(id, ConnectionActionType.REQUEST)
        }
    }
}
