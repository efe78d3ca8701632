package ch

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * One benefit of the card's rewards: an expando (its labels when collapsed and expanded, whether it
 * starts expanded, the analytics of each toggle) whose details are the benefit's content items and
 * the partner brand's image; its spoken texts for each state.
 */
data class RewardsBenefitItem(
    val content: List<Content>,
    val brandImage: BrandImage?,
    val expando: Expando,
    val accessibility: Accessibility?,
) {
    data class Content(val contentItem: ContentItem)

    /** A paragraph of the benefit, with the link it may end in. */
    data class ContentItem(val text: String, val link: Link?)

    data class Link(val text: String, val url: String)

    data class BrandImage(val image: Image?)

    data class Image(val url: String, val description: String?)

    data class Expando(val expandoFields: ExpandoFields)

    data class ExpandoFields(
        val expanded: Boolean,
        val expandedLabel: String,
        val collapsedLabel: String,
        val expandAnalytics: Analytics?,
        val collapseAnalytics: Analytics?,
    )

    data class Analytics(val clientSideAnalytics: ClientSideAnalytics)

    data class Accessibility(val expandedText: String?, val collapsedText: String?)
}
