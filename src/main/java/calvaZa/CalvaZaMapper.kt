/*
 * Turns free-cancellation query data into a CalvaZaPresentation holding up to three cards.
 * mapRemote builds each card with its own extension function, and each reads under the calvaZa
 * section's card fragment, so a missing card leaves only that field null. The actionable card is
 * passed to DetailsMapper.mapResponse, while the other two are assembled here from links, content
 * and analytics.
 */
package calvaZa

import freecancellation.FreeCancellationQuery
import app.flights.mapping.DetailsMapper
import app.flights.mapping.PriceMatchPromiseActionableCardData
import app.flights.mapping.ResultMapper

class CalvaZaMapper: ResultMapper<FreeCancellationQuery.Data, CalvaZaPresentation> {

    /**
     * A null remote gives a presentation with all three cards null.
     */
    override fun mapRemote(remote: FreeCancellationQuery.Data?): CalvaZaPresentation {
        return CalvaZaPresentation(
            toggleableCard = remote?.let {
                it.toToggleableCard()
            },
            actionableCard = remote?.let {
                it.toActionableCard()
            },
            messagingCard = remote?.let {
                it.toMessagingCard()
            },
        )
    }

    fun FreeCancellationQuery.Data.toActionableCard(): PriceMatchPromiseActionableCardData? {
        // Returns null when the section, its content, the card fragment or the actionable card is
        // absent.
        val actionableCard = freeCancellation.calvaZa.section?.content?.cardFragment?.actionableCard ?: return null
        return DetailsMapper.mapResponse(actionableCard)
    }

    /**
     * The receiver is nullable, so this can be called on null and then returns null. Only the
     * first link in the card is used.
     */
    fun FreeCancellationQuery.Data?.toMessagingCard(): CalvaZaMessagingCardData? {
        val messagingCard = this?.freeCancellation?.calvaZa?.section?.content?.cardFragment?.messagingCard?.let { messaging ->
            val firstLink = messaging.content.card.links?.firstOrNull()
            val button = firstLink?.button?.action?.button
            // dialogId comes from the link alone, with no button fallback.
            val link = firstLink?.link
            // Link fields prefer the link and fall back to the button.
            CalvaZaMessagingCardData(
                heading = messaging.content.card.heading ?: "",
                message = messaging.content.card.message,
                linkText = link?.text ?: button?.text ?: "",
                illustrationLink = messaging.content.card.illustration?.graphic?.onIllustration?.url,
                linkAccessibility = link?.accessibility ?: button?.accessibility,
                linkAnalytics = link?.action?.dialog?.analytics?.clientSideAnalytics ?: button?.analytics?.clientSideAnalytics,
                displayAnalytics = messaging.displayAnalytics?.firstOrNull()?.analytics,
                dialogId = link?.dialogId
            )
        }
        return messagingCard
    }

    fun FreeCancellationQuery.Data.toToggleableCard(): ListingsHeaderArgs? {
        val content = freeCancellation.calvaZa.section?.content ?: return null
        // Header and toggle are both required, so a toggleable card with a header but no toggle
        // maps to null.
        val header = content.cardFragment.toggleableCard?.header ?: return null
        val toggle = content.cardFragment.toggleableCard?.toggle ?: return null
        val link = toggle.content.infoLink?.link
        // Arguments are positional and must follow the ListingsHeaderArgs constructor order. The
        // selected content is used when present, otherwise the default content.
        return ListingsHeaderArgs(
            header.content.label.toString(),
            header.content.icon?.graphic?.onIcon?.icon,
            toggle.content.heading,
            toggle.content.price.toString(),
            link?.text ?: "",
            link?.accessibility ?: "",
            toggle.content.selectedContent?.content ?: toggle.content.defaultContent.content,
            content.cardFragment.toggleableCard?.displayAnalytics?.firstOrNull()?.analytics,
            link?.action?.dialog?.analytics?.clientSideAnalytics,
            link?.dialogId
        )
    }

}
