package bannerfragments

import cardfragments.PromotionTextFragment
import com.apollographql.apollo3.api.Fragment

/**
 * The fragment valuePropBannerCardFragment: a carousel card of promotion text with its own
 * disclosure.
 */
data class ValuePropBannerCardFragment(
    val card: Card,
    val disclosure: Disclosure?,
) : Fragment.Data {

    data class Card(val promotionTextFragment: PromotionTextFragment?)

    data class Disclosure(val disclosureFragment: DisclosureFragment)

    companion object {
        const val DOCUMENT: String = "fragment valuePropBannerCardFragment on ValuePropBannerCard { " +
            "card { ...promotionTextFragment } disclosure { ...disclosureFragment } }"
    }
}
