package app.productdetail

import androidx.compose.runtime.State
import app.badges.DealsBadgeFragment
import app.buttons.PrimaryButtonFragment
import app.graphql.Response2
import app.operations.ProductDetailQuery

/** The message of a product-detail answer; null while none has arrived or for an unknown id. */
fun State<Response2<ProductDetailQuery.Data>>.productDetailMessage(): ProductDetailQuery.RecommendationMessage? =
    value.data?.recommendationMessage

/** The message's status badge, if it has one. */
fun ProductDetailQuery.RecommendationMessage.statusBadge(): DealsBadgeFragment? = statusBadge

/** The message's primary button, if it has one. */
fun ProductDetailQuery.RecommendationMessage.primaryButton(): PrimaryButtonFragment? = primaryButton
