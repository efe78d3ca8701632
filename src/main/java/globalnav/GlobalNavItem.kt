package globalnav

import clickstream.ClickStreamAnalytics
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import notificationmodel.ProductId

/**
 * An entry of the global navigation's product selector: its icon, label, analytics and product.
 */
interface GlobalNavItem {
    val icon: Int
    val label: String
    val clientSideAnalytics: ClientSideAnalytics?
    val clickStreamAnalytics: ClickStreamAnalytics?
    val type: ProductId
}
