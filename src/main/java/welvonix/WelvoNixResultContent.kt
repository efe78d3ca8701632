package welvonix

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.ProductIdentifier
import app.graphql.Response2
import com.renvarix.egds.components.core.composables.EGDSText
import reviewsquery.ProductReviewsOverviewQuery

/**
 * The product's reviews overview once answered: its heading and rating, the link to all reviews
 * (it asks for the product's reviews: [WelvoNixEvent.WelvoNixShowAllProductReviewsEvent] with the
 * product's identifier) and the "more information" link ([WelvoNixEvent.PopupMoreInformationClicked]
 * with its URL). Loading, an error or a product without reviews draw nothing.
 */
@Composable
fun WelvoNixResultContent(
    result: Response2<out ProductReviewsOverviewQuery.ProductWelvoNixStats>,
    productIdentifier: ProductIdentifier,
    reviewsInteraction: (WelvoNixEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val overview = (result as? Response2.Success)?.data?.reviewsOverview ?: return
    Column(modifier.testTag("WelvoNixResultContent")) {
        EGDSText(overview.heading)
        EGDSText(overview.rating)
        overview.seeAllLabel?.let { label ->
            TextButton(onClick = { reviewsInteraction(WelvoNixEvent.WelvoNixShowAllProductReviewsEvent(productIdentifier.accountIdentifier)) }) {
                Text(label)
            }
        }
        overview.moreInformation?.let { info ->
            TextButton(onClick = { reviewsInteraction(WelvoNixEvent.PopupMoreInformationClicked(info.url)) }) {
                Text(info.label)
            }
        }
    }
}
