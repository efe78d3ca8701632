package cardfragments

import com.apollographql.apollo3.api.Fragment
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The fragment promotionTextFragment: a promotion's text, its optional icon and the analytics of
 * its impression.
 *
 * fragment promotionTextFragment on PromotionText { text graphic { iconContainer { icon { token size description } } }
 *   impressionAnalytics { clientSideAnalytics { linkName referrerId eventType } } }
 */
data class PromotionTextFragment(
    val text: String,
    val graphic: Graphic?,
    val impressionAnalytics: ImpressionAnalytics?,
) : Fragment.Data {

    data class Graphic(val iconContainer: IconContainer?)

    data class IconContainer(val icon: Icon)

    /** A design-system icon: its token (drawable name), size and spoken description. */
    data class Icon(val token: String, val size: String?, val description: String?)

    data class ImpressionAnalytics(val clientSideAnalytics: ClientSideAnalytics)

    companion object {
        const val DOCUMENT: String = "fragment promotionTextFragment on PromotionText { text " +
            "graphic { iconContainer { icon { token size description } } } " +
            "impressionAnalytics { clientSideAnalytics { linkName referrerId eventType } } }"
    }
}
