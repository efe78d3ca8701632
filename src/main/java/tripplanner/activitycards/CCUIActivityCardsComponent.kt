/*
 * Decodes JSON into activity-card content and renders it as an activities response, drawing
 * nothing when decoding fails. The about entries come from the agent's items, and the number of
 * fixture cards follows the item count.
 */
package tripplanner.activitycards

import aiagent.tripplanner.cards.ActivityCardsContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import rendering.ComponentRenderer
import tripplanner.carousel.AboutInfo
import tripplanner.carousel.ActivitiesResponse
import tripplanner.carousel.AncillaryCardContent
import tripplanner.carousel.AncillaryRequest

object CCUIActivityCardsComponent : ComponentRenderer() {
    const val ACTIVITY_CARDS_VERSION_TAG = "IP_ACTIVITY_CARDS_V1"

    @Composable
    override fun Render(data: JsonElement) {
        // Any exception during decoding becomes null, and the elvis return then ends Render
        // without output.
        val cardsContent = try {
            json.decodeFromJsonElement<ActivityCardsContent>(data)
        } catch (e: Exception) {
            null
        } ?: return

        val agentContent = cardsContent.agentContent
        // Rebuilt only when agentContent changes, so recomposition reuses the same request.
        val aboutInfo = remember(agentContent) {
            // A missing title becomes "About this activity" and a missing body becomes an empty
            // string. A null list falls back to the three fixture entries, but an empty list stays
            // empty and gives zero cards, while two items give two cards.
            val hydratedItems = agentContent.items?.map { item ->
                AboutInfo(
                    title = item.reasoningTitle ?: "About this activity",
                    description = item.reasoningBody ?: ""
                )
            } ?: ActivityCardsFixtures.aboutItems
            AncillaryRequest(
                title = agentContent.sectionTitle,
                description = agentContent.sectionDescription,
                aboutInfo = hydratedItems
            )
        }

        // Cards are fixture content; only their count follows the agent items.
        val cardContent = AncillaryCardContent(
            cards = ActivityCardsFixtures.getCards(cardCount = agentContent.items?.size ?: 3)
        )

        // Loading is always reported as finished, because the content is fully built before this
        // call.
        ActivitiesResponse(
            aboutInfo = aboutInfo,
            isLoading = false,
            cardContent = cardContent
        )
    }

    override val cardsVersionTag: String
        get() = ACTIVITY_CARDS_VERSION_TAG
}
